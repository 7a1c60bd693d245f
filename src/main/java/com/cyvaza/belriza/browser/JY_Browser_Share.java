/*
 * An empty link in the browser activity chain, between JY_BaseBrowser and JY_BrowserFile.
 */
package com.cyvaza.belriza.browser;

public class JY_Browser_Share extends JY_BaseBrowser {
}
