/*
 * Turns emoticon keys inside text into inline images. A regex match becomes an ImageSpan when it
 * equals the key of an item in ExpressionManager's current group. The image is that item's asset
 * bitmap, scaled to a square of the given dp size. The public method compiles the pattern and
 * catches and logs any failure. It returns the string with whatever spans were set before the
 * failure. The private worker spans the first known match at or after its start index, then calls
 * itself again from that match's end.
 */
package com.syvelio.ui.chat.emoticon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;

import syvelio.mage.util.DensityUtils;

import com.syvelio.ui.chat.expression.classify.group.ExpressionItem;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionBuilder {

    public static SpannableString buildExpressionText(Context context, String source, String regex){
        // The default emoticon size is 28 dp; applyExpressionSpans converts it to pixels.
        return buildExpressionText(context, source, regex, 28);
    }

    /**
     * 正则表达式替换文本为表情
     *
     * @param context 上下文
     * @param source 需要解析的文本
     * @param regex 表达式的正则表达式
     * @param emoticonSize 表情尺寸
     * @return 解析表达后的文本
     * */
    public static SpannableString buildExpressionText(Context context, String source, String regex, int emoticonSize){

        // 根据表达式的正则表达式创建一个规则
        SpannableString spannableString = new SpannableString(source);
        // CASE_INSENSITIVE lets the regex match keys written in other letter cases.
        Pattern sinaPattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        try {
            applyExpressionSpans(context, spannableString, sinaPattern, 0, emoticonSize);
        } catch (Exception e) {
            // A failure, such as an asset that cannot be opened, stops any further replacement.
            // Spans already applied stay on the returned string.
            Log.e("dealExpression", e.getMessage());
        }
        return spannableString;
    }

    /**
     * 替换文本为表情（注意，这是一个递归方法，确保递归结束，不要产生死循环的bug）
     *
     * @param context 上下文
     * @param spannableString 需要解析的spannable内容
     * @param emotcationPattern 表达式的正则表达式
     * @param start 开始下标
     * @param emoticonSize 表情尺寸
     * */
    private static void applyExpressionSpans(
            Context context, SpannableString spannableString, Pattern emotcationPattern, int start, int emoticonSize) throws Exception {

        // 获取表情的查找器
        Matcher matcher = emotcationPattern.matcher(spannableString);

        // 获取表情管理器
        ArrayList<ExpressionItem> currentExpressions = ExpressionManager.getInstance().getCurrentExpressions();

        // 计算出像素密度
        int eSize = DensityUtils.dpToPx(context, emoticonSize);

        // Each call builds a fresh matcher that scans from index 0. Matches before start are
        // therefore skipped below rather than spanned a second time.
        while (matcher.find()) {

            // 获取这次的表情KEY
            String epressionKey = matcher.group();

            // 判断是否在起始下标之后，如果在则进行替换
            if (matcher.start() < start) {
                continue;
            }

            // 开始查找本地表情
            ExpressionItem expressionItem = null;
            // Keys are compared with exact equals. A match that differs from a key only in letter
            // case finds no item and stays as plain text, and the loop moves on to the next match.
            for (int i = 0; i < currentExpressions.size(); i++) {
                if (currentExpressions.get(i).getKey().equals(epressionKey)) {
                    expressionItem = currentExpressions.get(i);
                    break;
                }
            }

            // 如果找到了本地表情，就进行替换
            if (expressionItem != null){

                String expressionPath = expressionItem.getValue();

                // 截取下图片所在的文件路径
                if(expressionPath.startsWith("file:///android_asset/")){
                    expressionPath = expressionPath.replace("file:///android_asset/", "");
                }

                // 通过图片所在的路径获取图片的Bitmap对象
                Bitmap bitmap;
                // try-with-resources closes the asset stream once decoding ends, even if decoding
                // throws. The decoded bitmap is then scaled to eSize by eSize pixels.
                try (InputStream expressionStream = context.getAssets().open(expressionPath)) {
                    bitmap = BitmapFactory.decodeStream(expressionStream);
                }

                // 创建缩放后的Bitmap
                bitmap = Bitmap.createScaledBitmap(bitmap, eSize, eSize, true);

                // 创建ImageSpan对象
                ImageSpan imageSpan = new ImageSpan(context, bitmap);

                // 创建SpannableString 匹配后的位置
                int end = matcher.start() + epressionKey.length();

                // 将ImageSpan应用到SpannableString 中
                spannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // 如果spannableString 的长度大于end的值，表示end后面还有文本
                if (end < spannableString.length()) {
                    // 递归 验证end后面的文本是否符合   正则表达式
                    applyExpressionSpans(context, spannableString, emotcationPattern, end, emoticonSize);
                }
                // Returns right after the first replacement, because the recursive call has
                // handled the rest of the text. Trace for "[a]x[b]" with both keys known: the
                // first call spans 0 to 3 and recurses with start 3. That call skips "[a]" at 0,
                // spans "[b]" from 4 to 7, and does not recurse because 7 equals the length.
                return;
            }

        }
    }
}
