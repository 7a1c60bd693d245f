/*
 * The ConversationGame bridge lets the page lock screen orientation, vibrate the device and
 * trigger back navigation. Each method logs, then acts on the activity. goBack takes the same path
 * as the hardware back key, so the page's onMenuBack still decides first.
 */
package com.cyvaza.belriza.browser;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Vibrator;
import android.webkit.JavascriptInterface;

import syvelio.mage.log.Logger;

public class JY_JS_Game extends JY_JS_Pay {

    public class ConversationGame {

        /**
         * @Description: 强制横（竖）屏
         */

        @JavascriptInterface
        public void forceDirectionL() {
            Logger.log("JY_WebBrowser", "Js--> ConversationGame.forceDirectionL()");
            int currentOrientation = getRequestedOrientation();
            // Only requests a change when the orientation differs, so repeated calls leave the
            // activity alone.
            if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        @JavascriptInterface
        public void forceDirectionP() {
            Logger.log("JY_WebBrowser", "Js--> ConversationGame.forceDirectionP()");
            int currentOrientation = getRequestedOrientation();
            if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        @JavascriptInterface
        public void shake(long during) {
            Logger.log("JY_WebBrowser", "Js--> ConversationGame.shake(): time = " + during);
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(during);
        }

        @JavascriptInterface
        public void goBack() {
            Logger.log("JY_WebBrowser", "Js--> ConversationGame.goBack()");
            // Runs the overridden back handling, so the page's onMenuBack hook runs again.
            onBackPressed();
        }
    }
}
