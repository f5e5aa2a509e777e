package com.evvanor.framework.plugin.utils;

/**
 * Calls static methods by class and method name.
 */
public class RefInvoke {

    /** Calls a no-argument static method; null when it can't be called. */
    public static Object invokeStaticMethod(String className, String methodName) {
        return invokeStaticMethod(className, methodName, new Class[0], new Object[0]);
    }

    /** Calls a one-argument static method; null when it can't be called. */
    public static Object invokeStaticMethod(String className, String methodName, Class paramType, Object param) {
        return invokeStaticMethod(className, methodName, new Class[]{paramType}, new Object[]{param});
    }

    /**
     * Any failure is logged and becomes null: a missing class or method, wrong parameter types,
     * access, or an exception from the method itself. A null result therefore can't be told apart
     * from a method that returns null.
     */
    private static Object invokeStaticMethod(String className, String methodName, Class[] types, Object[] args) {
        try {
            return Class.forName(className).getMethod(methodName, types).invoke(null, args);
        } catch (Throwable e) {
            Logger.d("invokeStaticMethod " + className + "." + methodName + ": " + e);
            return null;
        }
    }
}
