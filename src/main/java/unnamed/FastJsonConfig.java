package unnamed;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.Charset;

public class FastJsonConfig {
    /**
     * Starts empty and is not filled in this constructor.
     */
    private com.alibaba.fastjson.serializer.u10fd[] serializers;

    public FastJsonConfig() {
        // These lookups are made only for their side effects; the local results are discarded.
        Charset charset = Constants.DEFAULT_CHARSET;
        com.alibaba.fastjson.serializer.u1d98.ဟ();
        com.alibaba.fastjson.parser.u3068.Ⱎ();
        SerializerFeature feature = SerializerFeature.BrowserSecure;
        serializers = new com.alibaba.fastjson.serializer.u10fd[]{};
    }
}
