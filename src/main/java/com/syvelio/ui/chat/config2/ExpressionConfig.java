/*
 * Loads the expression configuration once, parsing the fixed asset
 * expressions/expression_config.xml only while the shared ExpressionClassifyRegistry still holds
 * no classifies.
 */
package com.syvelio.ui.chat.config2;

import android.content.Context;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class ExpressionConfig
{
    private static ExpressionConfig instance = null;

    private ExpressionConfig(){}

    public static ExpressionConfig getInstance()
    {
        if(instance == null)
            instance = new ExpressionConfig();
        return instance;
    }

    public void load(Context context)
            throws IOException , ParserConfigurationException, SAXException
    {
        // Whichever of load or loadFiltered runs first wins: once the list is non-empty, a later
        // call with other prefixes parses nothing. If the file yields no classifies, the next call
        // parses it again.
        if(ExpressionClassifyRegistry.getInstance().getClassifies().size() == 0)
            ExpressionClassifyRegistry.getInstance().parse(context, "expressions/expression_config.xml");

    }

    public void loadFiltered(Context context, String[] filterPrefixes)
            throws IOException , ParserConfigurationException, SAXException
    {
        if(ExpressionClassifyRegistry.getInstance().getClassifies().size() == 0)
            ExpressionClassifyRegistry.getInstance().parseFiltered(context, "expressions/expression_config.xml", filterPrefixes);
    }

}
