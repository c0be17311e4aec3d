/*
 * Holds an array of serialize filters. The constructor sets that array to empty after fetching
 * fastjson's global serialize and parser configurations, which it does not keep.
 */
package unnamed;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.IOUtils;

import java.nio.charset.Charset;

public class FastJsonConfig {
    private SerializeFilter[] serializers;

    public FastJsonConfig() {
        Charset charset = IOUtils.UTF8;
        SerializeConfig.getGlobalInstance();
        ParserConfig.getGlobalInstance();
        SerializerFeature feature = SerializerFeature.BrowserSecure;
        // Starts with zero filters, so the field is not null once constructed.
        serializers = new SerializeFilter[]{};
    }
}
