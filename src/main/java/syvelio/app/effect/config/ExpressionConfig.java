/*
 * Reads an XML asset with a SAX parser and turns it into expression classifies and their
 * expressions. A start tag for InputExpressions or ImageExpressions builds a classify from its
 * attributes, appends it to the shared list and makes it the current target. Expression elements
 * are then attached to that target by type. The matching end tag hands the finished classify to
 * ClassifyManager and clears the target. The list and ClassifyManager therefore both receive each
 * classify, but at different points in the parse.
 */
package syvelio.app.effect.config;

import android.content.Context;

import syvelio.app.effect.classify.ClassifyManager;
import syvelio.app.effect.expressions.classify.AEExpressionClassify;
import syvelio.app.effect.expressions.classify.image.ImageClassify;
import syvelio.app.effect.expressions.classify.image.ImageExpression;
import syvelio.app.effect.expressions.classify.input.InputClassify;
import syvelio.app.effect.expressions.classify.input.InputExpression;
import syvelio.mage.exceptions.MageRuntimeException;
import syvelio.mage.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 表情配置对象
 */
public class ExpressionConfig
{

    // 单例对象
    private static ExpressionConfig instance;

    /**
     * Starting with an empty list means getClassifies never returns null, and ConfigLoader's size
     * check works before any load.
     */
    private ExpressionConfig()
    {
        classifies = new ArrayList<>();
    }

    public static ExpressionConfig getInstance()
    {
        // Created on the first call and reused after that, so every caller shares the same list of
        // classifies.
        if (instance == null)
            instance = new ExpressionConfig();
        return instance;
    }

    // 所有表情分类
    private List<AEExpressionClassify> classifies;

    /**
     * 根据XML内的配置，进行表情配置的加载
     *
     * @param fileName 配置文件名
     */
    public void loadConfig(Context context, String fileName) throws IOException, ParserConfigurationException, SAXException
    {
        // The handler compares element local names, which a parser only reports when it is
        // namespace aware.
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        SAXParser msaxp = factory.newSAXParser();
        ConfigHandler mch = new ConfigHandler();
        // The file name is resolved against the app's assets. If the file is missing, the
        // IOException is thrown before the try block, so there is no stream to close.
        InputStream is = context.getAssets().open(fileName);
        try
        {
            msaxp.parse(is, mch);
        }
        finally
        {
            // Closing in finally releases the stream even when the parse or the handler throws.
            is.close();
        }
    }

    /**
     * Keeps at most one open classify at a time, so Expression elements are attached to whichever
     * classify element encloses them.
     */
    class ConfigHandler extends DefaultHandler
    {

        // 当前解析到的分类对象
        private AEExpressionClassify currentClassify;

        // 类型结束标识
        private String[] endSuffixes;

        public ConfigHandler()
        {
            // Because the array starts empty, endElement uses its first branch, which matches the
            // three fixed element names.
            this.endSuffixes = new String[0];
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException
        {
            super.characters(ch, start, length);
        }

        @Override
        public void endDocument() throws SAXException
        {
            super.endDocument();
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException
        {
            super.endElement(uri, localName, qName);

            // 如果结束标识列表是空的
            if (endSuffixes == null || endSuffixes.length == 0)
            {
                // Closing a classify element registers it with ClassifyManager and clears the
                // target, so Expression elements after it are ignored until the next classify
                // element opens. GifExpressions never sets a target in startElement, so its
                // closing tag only clears the target.
                if (localName.equals("InputExpressions") || localName.equals("ImageExpressions") || localName.equals("GifExpressions"))
                {
                    // 将当前编辑表情结束编辑，交给管理器管理
                    if (currentClassify != null)
                        ClassifyManager.getInstance().add(currentClassify);
                    currentClassify = null;
                }
            }

            else
            {
                for (String suffix : endSuffixes)
                {
                    if (localName.endsWith(suffix))
                    {
                        // 将当前编辑表情结束编辑，交给管理器管理
                        ClassifyManager.getInstance().add(currentClassify);
                        currentClassify = null;
                    }
                }
            }
        }

        @Override
        public void startDocument() throws SAXException
        {
            super.startDocument();
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
        {
            super.startElement(uri, localName, qName, attributes);

            // Every attribute value is read by name, and an absent attribute comes back as null.
            // Because of this, the attributes parsed as numbers or compared with "1" must be
            // present in the file.
            if (localName.equals("InputExpressions"))
            {
                // 定义一个新的分类
                InputClassify mClassify = new InputClassify(attributes.getValue("name"), attributes.getValue("pattern"));
                // rows and columns go through parseInt, so a missing or non-numeric value throws
                // NumberFormatException and aborts the whole parse. They are stored with setSize
                // and setOrder, which PanelBuilder reads back as the row and column counts.
                mClassify.setSize(Integer.parseInt(attributes.getValue("rows")));
                mClassify.setOrder(Integer.parseInt(attributes.getValue("columns")));
                // 表情的根目录
                mClassify.setPath(attributes.getValue("uri"));
                // 图标
                mClassify.setDescription(mClassify.getPath() + attributes.getValue("icon"));

                // 删除按钮支持文件路径和资源ID两种方式，底层处理如下
                String deleteIconPath = attributes.getValue("delete");
                // The delete button may come from a file path or from a resource name, but not
                // from both; the flag passed to buildDeleteItem tells the two apart. If neither
                // attribute is given, buildDeleteItem is not called.
                String deleteIconId = attributes.getValue("deleteResId");
                if (!StringUtils.isEmpty(deleteIconPath) && !StringUtils.isEmpty(deleteIconId))
                    throw new MageRuntimeException("InputExpression的删除按钮，要么用文件，要么用资源ID，两者不能并存!");

                // 如果删除按钮是文件形式
                if (!StringUtils.isEmpty(deleteIconPath))
                    mClassify.buildDeleteItem(deleteIconPath, false);
                // 如果删除按钮是资源ID形式
                if (!StringUtils.isEmpty(deleteIconId))
                    mClassify.buildDeleteItem(deleteIconId, true);

                // 是否是默认的表情分类项
                mClassify.setVisible(attributes.getValue("default").equals("1"));

                // 表情图片尺寸设定
                String expressionSize = attributes.getValue("itemSize");
                // itemSize is optional and is stored with setSelectedIndex. PanelBuilder converts
                // it from dp to pixels as a fixed cell size and treats -1 as no fixed size.
                if (!StringUtils.isEmpty(expressionSize))
                    mClassify.setSelectedIndex(Integer.parseInt(expressionSize));

                // 表情图标间距
                String expressionPadding = attributes.getValue("itemPadding");
                // itemPadding is optional and is stored with setColumnCount. PanelBuilder converts
                // it from dp to pixels and hands it to the input adapter.
                if (!StringUtils.isEmpty(expressionPadding))
                    mClassify.setColumnCount(Integer.parseInt(expressionPadding));

                // 设置当前操作句柄
                currentClassify = mClassify;

                // The classify joins the list at its start tag, so a parse that fails before the
                // closing tag still leaves it in the list without ever reaching ClassifyManager.
                classifies.add(currentClassify);
            }
            else if (localName.equals("ImageExpressions"))
            {
                // 定义一个新的分类
                ImageClassify mClassify = new ImageClassify();
                mClassify.setTitle(attributes.getValue("name"));
                // Same rule as for input classifies: rows and columns must parse as integers, and
                // default must be present.
                mClassify.setSize(Integer.parseInt(attributes.getValue("rows")));
                mClassify.setOrder(Integer.parseInt(attributes.getValue("columns")));
                // 表情的根目录
                mClassify.setPath(attributes.getValue("uri"));
                // 图标
                mClassify.setDescription(mClassify.getPath() + attributes.getValue("icon"));
                // 是否是默认的表情分类项
                mClassify.setVisible(attributes.getValue("default").equals("1"));

                // 设置当前操作句柄
                currentClassify = mClassify;

                classifies.add(currentClassify);
            }
            else if (localName.equals("Expression") && currentClassify != null)
            {
                // 输入类表情
                if (currentClassify.getType() == 0)
                {
                    // The cast depends on type 0 meaning InputClassify, the same assumption
                    // ClassifyManager makes. The file URL is the classify's uri followed by the
                    // file attribute, so uri "emoji/" and file "a.png" give "emoji/a.png".
                    InputClassify mClassify = (InputClassify) currentClassify;

                    // 如果是普通表情
                    InputExpression expression = new InputExpression();
                    // 文本输出字符串
                    expression.setText(attributes.getValue("mapping"));
                    // 表情图标的资源ID
                    expression.setResourceName(attributes.getValue("resId"));
                    // 表情图标的文件路径
                    expression.setUrl(mClassify.getPath() + attributes.getValue("file"));

                    // Items are kept in document order, and PanelBuilder pages them by this index.
                    mClassify.addItem(expression);
                }

                // 图片类表情
                else if (currentClassify.getType() == 2)
                {
                    // Here type 2 stands for ImageClassify, and the URL is built from uri plus
                    // file in the same way as for input expressions.
                    ImageClassify mClassify = (ImageClassify) currentClassify;

                    // 如果是图片表情
                    ImageExpression expression = new ImageExpression();
                    // 表情文件的路径
                    expression.setUrl(mClassify.getPath() + attributes.getValue("file"));
                    // 表情名称
                    expression.setName(attributes.getValue("name"));

                    // Expressions are appended in document order, which sets their order across
                    // the image pages.
                    mClassify.addExpression(expression);
                }

                else if (currentClassify.getType() == 1)
                {
                    // 如果是GIF表情
                }
            }
        }
    }

    /**
     * Returns the field itself, so callers see and share later additions made by loadConfig.
     */
    public List<AEExpressionClassify> getClassifies()
    {
        return classifies;
    }
}
