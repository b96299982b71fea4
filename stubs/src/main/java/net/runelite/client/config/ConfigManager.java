// Stand-in for the game client's settings store: each item is read from the system property
// group.key when it is set, else it is the item's default
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class ConfigManager {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Config> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String value = System.getProperty(group + "." + method.getAnnotation(ConfigItem.class).keyName());
            if (value == null) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            Class<?> valueType = method.getReturnType();
            // A set property parses only to a boolean or enum item here, while RuneLite also
            // converts ints, strings, colours and other item types.
            return valueType == boolean.class ? Boolean.valueOf(value) : Enum.valueOf((Class) valueType, value);
        }));
    }
}
