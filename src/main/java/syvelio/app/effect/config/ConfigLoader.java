/*
 * Parses the bundled expression configuration asset at most once per process: parsing runs only
 * while ExpressionConfig holds no classifies, so after a load that produced any, later calls do
 * nothing. A file that yields none is parsed again on every call. Parse and I/O errors reach the
 * caller.
 */
package syvelio.app.effect.config;

import android.content.Context;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 数据加载类
 */
public class ConfigLoader
{

    //======================================== 单例部分 ========================================

    private static ConfigLoader instance;

    private ConfigLoader()
    {
    }

    public static ConfigLoader getInstance()
    {
        if (instance == null)
            instance = new ConfigLoader();
        return instance;
    }

    // 加载表情分类配置数据
    public void load(Context context) throws IOException, ParserConfigurationException, SAXException
    {
        // 尚未加载时解析XML
        if (ExpressionConfig.getInstance().getClassifies().size() == 0)
            ExpressionConfig.getInstance().loadConfig(context, "expressions/ae_expression_config.xml");
    }
}
