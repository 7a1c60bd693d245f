/*
 * Builds the app's list of expression classifies by SAX-parsing an XML asset, and hands each
 * finished group to ExpressionManager. One lazily created instance owns the classifies list. parse
 * or parseFiltered opens the asset and drives a ConfigHandler, whose startElement creates a
 * classify for each InputExpressions or ImageExpressions tag, appends it to that list, keeps it as
 * current and adds nested Expression tags to it as items. endElement passes current to
 * ExpressionManager.selectClassify and clears it, choosing the closing tags either by fixed names
 * or by filter prefixes. Parsing only appends, so each call adds to what earlier calls stored.
 */
package com.syvelio.ui.chat.config2;

import android.content.Context;

import syvelio.mage.util.StringUtils;

import com.syvelio.ui.chat.expression.classify.ExpressionClassify;
import com.syvelio.ui.chat.expression.classify.pack.ExpressionPackClassify;
import com.syvelio.ui.chat.expression.classify.pack.ExpressionPackItem;
import com.syvelio.ui.chat.expression.classify.group.ExpressionGroupClassify;
import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;
import com.syvelio.ui.chat.emoticon.ExpressionManager;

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

public class ExpressionClassifyRegistry
{
    // 单例对象
    private static ExpressionClassifyRegistry instance = null;

    /**
     * 表情的多个分组
     */
    private List<ExpressionClassify> classifies = new ArrayList<>();

    private ExpressionClassifyRegistry(){}

    /**
     * Creates the instance on the first call with no locking; later calls return that same object.
     */
    public static ExpressionClassifyRegistry getInstance()
    {
        if(instance == null)
            instance = new ExpressionClassifyRegistry();
        return instance;
    }

    /**
     * Parses the named file from the app's assets with the default handler, which ends groups by
     * fixed tag names. A missing asset makes open throw IOException; malformed XML or a bad
     * attribute aborts with an exception and leaves any classifies added before that point in the
     * list.
     */
    public void parse(Context context, String xml)
            throws IOException, ParserConfigurationException, SAXException
    {
        // Namespace-aware, so that the handler receives each tag's name as localName.
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        SAXParser parser = factory.newSAXParser();
        ConfigHandler handler = new ConfigHandler();
        InputStream stream = context.getAssets().open(xml);
        try
        {
            parser.parse(stream, handler);
        }
        finally
        {
            // Runs whether or not parsing throws, so the asset stream is closed on every path.
            stream.close();
        }
    }

    /**
     * Same as parse except that the handler ends a group on any closing tag whose name ends with
     * one of filterPrefixes; a null or empty array behaves like parse.
     */
    public void parseFiltered(Context context, String xml, String[] filterPrefixes)
            throws IOException, ParserConfigurationException, SAXException
    {
        // Namespace-aware, so that the handler receives each tag's name as localName.
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        SAXParser parser = factory.newSAXParser();
        ConfigHandler handler = new ConfigHandler(filterPrefixes);
        InputStream stream = context.getAssets().open(xml);
        try
        {
            parser.parse(stream, handler);
        }
        finally
        {
            stream.close();
        }
    }

    public List<ExpressionClassify> getClassifies()
    {
        return classifies;
    }

    /**
     * Non-static inner class, so it appends straight to the enclosing registry's classifies list.
     */
    class ConfigHandler extends DefaultHandler
    {
        /**
         * The group now open; null before the first group tag, after a group ends, and inside tags
         * that open no group.
         */
        private ExpressionClassify current;

        /**
         * Empty by default, which selects the fixed-name branch in endElement.
         */
        private String[] filterPrefixes = new String[]{};

        public ConfigHandler(){}

        public ConfigHandler(String[] filterPrefixes)
        {
            this.filterPrefixes = filterPrefixes;
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            super.characters(ch, start, length);
        }

        @Override
        public void endDocument() throws SAXException {
            super.endDocument();
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            super.endElement(uri, localName, qName);

            String[] prefixList = filterPrefixes;

            // 如果前缀列表为空，则按默认的标签名结束表情分组
            if(prefixList == null || prefixList.length == 0)
            {
                if (localName.equals("InputExpressions")
                        || localName.equals("ImageExpressions")
                        || localName.equals("GifExpressions"))
                {
                    // Hands the finished group to ExpressionManager before clearing current, so an
                    // Expression tag outside any group finds current null. GifExpressions opens no
                    // group, so current is null there and nothing is handed over.
                    if (current != null)
                        ExpressionManager.getInstance().selectClassify(current);
                    current = null;
                }
            }
            else
            {
                // 如果传入了前缀列表，则当表情分类标签的结尾是前缀列表中的字符串时，才执行后面的操作
                for (String p : prefixList)
                {
                    // The loop does not stop at a match, so every listed prefix the name ends with
                    // runs this body; e.g. with prefixes {"Expressions"}, closing an
                    // ImageExpressions tag matches once and hands over its group.
                    if(localName.endsWith(p))
                    {
                        ExpressionManager.getInstance().selectClassify(current);
                        current = null;
                    }
                }
            }

        }

        @Override
        public void startDocument() throws SAXException {
            super.startDocument();
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            super.startElement(uri, localName, qName, attributes);

            // rows, columns and default are required: Integer.parseInt throws
            // NumberFormatException on a missing or non-numeric value, and a missing default makes
            // equals throw NullPointerException, either of which aborts the whole parse.
            if (localName.equals("InputExpressions"))
            {
                String name = attributes.getValue("name");
                String type = attributes.getValue("pattern");
                ExpressionGroupClassify e = new ExpressionGroupClassify(name, type);
                e.setRows(Integer.parseInt(attributes.getValue("rows")));
                e.setColumns(Integer.parseInt(attributes.getValue("columns")));
                e.setRootDir(attributes.getValue("uri"));
                // The icon value is appended to the root dir as is, e.g. uri "expr/a/" and icon
                // "tab.png" give "expr/a/tab.png"; no separator is added.
                e.setIconUrl(e.getRootDir() + attributes.getValue("icon"));
                e.createDeleteItem(attributes.getValue("delete"));
                // Only the exact value "1" marks the group selected.
                e.setSelected(attributes.getValue("default").equals("1"));

                // itemSize and itemPadding are optional: when absent or empty, the matching setter
                // is not called and the object keeps its own value.
                String itemSize = attributes.getValue("itemSize");
                if(!StringUtils.isEmpty(itemSize))
                    e.setSelectedIndex(Integer.parseInt(itemSize));

                String itemPadding = attributes.getValue("itemPadding");
                if(!StringUtils.isEmpty(itemPadding))
                    e.setColumnCount(Integer.parseInt(itemPadding));

                // Stored as current so that the following Expression tags attach to this group;
                // the same object is also the newest list entry.
                current = e;
                classifies.add(current);
            }
            else if (localName.equals("ImageExpressions"))
            {
                // Picture-pack group: the same required attributes as above, while pattern and
                // delete are not read.
                ExpressionClassify e = new ExpressionPackClassify();
                e.setName(attributes.getValue("name"));
                e.setRows(Integer.parseInt(attributes.getValue("rows")));
                e.setColumns(Integer.parseInt(attributes.getValue("columns")));
                e.setRootDir(attributes.getValue("uri"));
                e.setIconUrl(e.getRootDir() + attributes.getValue("icon"));
                e.setSelected(attributes.getValue("default").equals("1"));
                current = e;
                classifies.add(current);
            }
            else if (localName.equals("Expression") && current != null)
            {
                // An Expression tag outside any group (or inside GifExpressions) is skipped.
                if(current.getType() == 0)
                {
                    // The cast depends on getType returning 0 only for ExpressionGroupClassify;
                    // each item maps the mapping attribute to the file path under the group's root
                    // dir.
                    ExpressionGroupClassify e = (ExpressionGroupClassify)current;
                    ExpressionItem item = new ExpressionItem();
                    item.setKey(attributes.getValue("mapping"));
                    item.setValue(e.getRootDir() + attributes.getValue("file"));
                    e.addItem(item);
                }
                else if (current.getType() == 2)
                {
                    // Type 2 is cast to ExpressionPackClassify; each item gets a file path under
                    // the pack's root dir and the tag's name attribute, and any other type adds
                    // nothing.
                    ExpressionPackClassify classify = (ExpressionPackClassify)current;
                    ExpressionPackItem item = new ExpressionPackItem();
                    item.setFile(classify.getRootDir() + attributes.getValue("file"));
                    item.setName(attributes.getValue("name"));
                    classify.addItem(item);
                }
                else
                {
                    current.getType();
                }


            }
        }
    }
}
