package anywheresoftware.b4j.object;

import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Part of the framework runtime replacement: calls Java by reflection. The wrapped object is an
 * instance, or a Class for static members. Boxed arguments match primitive parameters and null
 * matches any object parameter.
 */
public class JavaObject extends AbsObjectWrapper<Object> {
    /** Nested classes may be written with dots: "a.b.Outer.Inner". */
    private static Class<?> findClass(String name) throws ClassNotFoundException {
        ClassLoader loader = JavaObject.class.getClassLoader();
        String tried = name;
        while (true) {
            try {
                return Class.forName(tried, true, loader);
            } catch (ClassNotFoundException e) {
                int dot = tried.lastIndexOf('.');
                if (dot < 0) {
                    throw new ClassNotFoundException(name);
                }
                tried = tried.substring(0, dot) + "$" + tried.substring(dot + 1);
            }
        }
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null ? types[i].isPrimitive()
                    : !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Object[] orEmpty(Object[] args) {
        return args == null ? new Object[0] : args;
    }

    private static Exception unwrap(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return (Exception) cause;
    }

    private Class<?> targetClass() {
        Object o = getObject();
        return o instanceof Class ? (Class<?>) o : o.getClass();
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(findClass(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        args = orEmpty(args);
        for (Constructor<?> constructor : findClass(className).getConstructors()) {
            if (fits(constructor.getParameterTypes(), args)) {
                try {
                    setObject(constructor.newInstance(args));
                } catch (InvocationTargetException e) {
                    throw unwrap(e);
                }
                return this;
            }
        }
        throw new NoSuchMethodException(className + " has no constructor for these arguments");
    }

    /** The current activity of ba's process, else ba's context. */
    public JavaObject InitializeContext(BA ba) {
        setObject(ba.currentContext());
        return this;
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        args = orEmpty(args);
        Object target = getObject() instanceof Class ? null : getObject();
        ArrayList<Method> candidates = new ArrayList<>(java.util.Arrays.asList(targetClass().getMethods()));
        for (Class<?> c = targetClass(); c != null; c = c.getSuperclass()) {
            candidates.addAll(java.util.Arrays.asList(c.getDeclaredMethods()));
        }
        for (Method method : candidates) {
            if (method.getName().equals(name) && fits(method.getParameterTypes(), args)) {
                method.setAccessible(true);
                try {
                    return method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw unwrap(e);
                }
            }
        }
        throw new NoSuchMethodException(targetClass().getName() + "." + name + " for " + args.length + " arguments");
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject result = new JavaObject();
        result.setObject(RunMethod(name, args));
        return result;
    }

    public Object GetField(String name) throws Exception {
        for (Class<?> c = targetClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(getObject() instanceof Class ? null : getObject());
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return targetClass().getField(name).get(getObject());
    }

    /**
     * An implementation of the interface whose calls raise eventName_event(methodName, args) with
     * this object as sender. The sub's result is returned, or defaultReturn when it gives none.
     */
    public Object CreateEvent(BA ba, String interfaceName, String eventName, Object defaultReturn) throws ClassNotFoundException {
        return createEvent(ba, interfaceName, eventName, defaultReturn, false);
    }

    /** As CreateEvent, but the event is raised later on the main thread and defaultReturn returned at once. */
    public Object CreateEventFromUI(BA ba, String interfaceName, String eventName, Object defaultReturn) throws ClassNotFoundException {
        return createEvent(ba, interfaceName, eventName, defaultReturn, true);
    }

    private Object createEvent(BA ba, String interfaceName, String eventName, Object defaultReturn, boolean fromUI)
            throws ClassNotFoundException {
        Class<?> type = findClass(interfaceName);
        Object sender = getObject();
        String event = eventName.toLowerCase(BA.cul) + "_event";
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    if (method.getParameterCount() == 1) {
                        return proxy == args[0];
                    }
                    break;
                case "hashCode":
                    if (method.getParameterCount() == 0) {
                        return System.identityHashCode(proxy);
                    }
                    break;
                case "toString":
                    if (method.getParameterCount() == 0) {
                        return event;
                    }
                    break;
                default:
                    break;
            }
            Object result = null;
            if (fromUI) {
                ba.raiseEventFromUI(sender, event, method.getName(), args);
            } else {
                result = ba.raiseEvent2(sender, false, event, false, method.getName(), args);
            }
            Class<?> returns = method.getReturnType();
            if (returns == void.class) {
                return null;
            }
            for (Object value : new Object[] {result, defaultReturn}) {
                if (value != null && fits(new Class<?>[] {returns}, new Object[] {value})) {
                    return value;
                }
            }
            return returns.isPrimitive() ? Array.get(Array.newInstance(returns, 1), 0) : null;
        });
    }
}
