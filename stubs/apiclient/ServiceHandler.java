// Stand-in for Retrofit's service proxy handler: each call goes to the service Retrofit makes for the interface.
package apiclient;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import network.ApiClient;

public class ServiceHandler implements InvocationHandler {
    private final ApiClient client;

    public ServiceHandler(ApiClient client) {
        this.client = client;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        return method.invoke(client.retrofit.create(method.getDeclaringClass()), args);
    }
}
