// Stand-in for Gson under the name SplashScreen uses: a Gson instance.
package json;

import com.google.gson.Gson;

public class JsonMapper {
    public final Gson gson = new Gson();
}
