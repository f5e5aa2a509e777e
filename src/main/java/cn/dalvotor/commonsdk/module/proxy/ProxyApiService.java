/*
 * Declares an empty public class with no fields, methods or state.
 */
package cn.dalvotor.commonsdk.module.proxy;

public class ProxyApiService {
}
