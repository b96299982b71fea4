// Stand-in for the game client's task description: its name, its priority (higher runs first),
// whether it is registered (declared only) and whether it runs alone while it acts
package gg.normetro.client.plugins.fw;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TaskDesc {
    String name();

    int priority();

    boolean register() default false;

    boolean blocking() default false;
}
