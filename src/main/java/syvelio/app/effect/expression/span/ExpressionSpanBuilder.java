/*
 * Turns text into a SpannableString in which each regex match that exactly equals a known
 * expression's text is covered by a square image span. Expressions come from ClassifyManager, and
 * each bitmap is loaded from a drawable resource name or else from an asset path.
 * replaceExpressions places at most one span per call, then calls itself from the end of that
 * span. A match whose bitmap cannot be loaded ends the whole pass, leaving any earlier spans in
 * place.
 */
package syvelio.app.effect.expression.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;

import syvelio.app.effect.classify.ClassifyManager;
import syvelio.app.effect.expressions.classify.input.InputExpression;
import syvelio.app.effect.expressions.widget.topic.TopicImageSpan;
import syvelio.mage.util.DensityUtils;
import syvelio.mage.util.StringUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionSpanBuilder {

    /**
     * 将文本中匹配的表情替换为表情图片
     */
    public static SpannableString buildExpressionText(Context context, String text, String pattern) {
        // Defaults the image size to 28, which is treated as dp.
        return buildExpressionText(context, text, pattern, 28);
    }

    /**
     * 将文本中匹配的表情替换为指定大小的表情图片
     */
    public static SpannableString buildExpressionText(Context context, String text, String pattern, int size) {

        // Created before the pattern check, so an empty pattern returns the text with no spans.
        SpannableString spannableString = new SpannableString(text);

        // 如果为空，不进行解析
        if (StringUtils.isEmpty(pattern)) {
            return spannableString;
        }

        // 匹配表情的正则
        Pattern sinaPatten = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);

        try {
            // Any loading failure is logged, and the string is returned with whatever spans were
            // already set.
            replaceExpressions(context, spannableString, sinaPatten, 0, size);
        } catch (Exception e) {
            Log.e("dealExpression", e.getMessage());
        }

        return spannableString;
    }

    private static void replaceExpressions(Context context,
                                           SpannableString spannableString,
                                           Pattern patten,
                                           int start,
                                           int size) throws Exception {

        // Each call re-scans from the beginning, skipping matches that start before start.
        // Example: after a span at 0 to 3, the next call has start 3 and skips the match at 0.
        Matcher matcher = patten.matcher(spannableString);

        ArrayList<InputExpression> expressions = ClassifyManager.getInstance().getClassifyItems();

        Bitmap bitmap;
        InputExpression target = null;

        // Converts the dp size to pixels once per call.
        int expressionSize = DensityUtils.dpToPx(context, size);

        while (matcher.find()) {

            String key = matcher.group();

            if (matcher.start() < start) {
                continue;
            }

            target = null;
            // Linear search in which the first entry with equal text wins. Matches with no entry
            // are skipped.
            for (int index = 0; index < expressions.size(); index++) {
                if (expressions.get(index).getText().equals(key)) {
                    target = expressions.get(index);
                    break;
                }
            }

            if (target == null) {
                continue;
            }

            // 优先使用资源名称
            if (!StringUtils.isEmpty(target.getResourceName())) {
                // A resource name takes precedence over a URL when both are present.
                String resourceName = target.getResourceName();
                int resourceId = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
                bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
            } else if (!StringUtils.isEmpty(target.getUrl())) {
                String url = target.getUrl();
                InputStream is = null;
                // Strips the asset URL prefix so the rest is an asset path. Any other URL is
                // opened as an asset path unchanged.
                if (url.startsWith("file:///android_asset/")) {
                    url = url.replace("file:///android_asset/", "");
                }

                is = context.getAssets().open(url);
                // The stream is closed even when decoding throws.
                try {
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
            } else {
                bitmap = null;
            }

            // A missing bitmap stops processing entirely, not just this match.
            if (bitmap == null) {
                return;
            }

            // Scales to a square of expressionSize, so the aspect ratio is not kept.
            bitmap = Bitmap.createScaledBitmap(bitmap, expressionSize, expressionSize, true);

            TopicImageSpan imageSpan = new TopicImageSpan(context, bitmap);
            imageSpan.setTopicText(key);

            int end = matcher.start() + key.length();
            spannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // Recursion depth grows with each replaced expression, and it stops once the span
            // reaches the end of the text.
            if (end < spannableString.length()) {
                replaceExpressions(context, spannableString, patten, end, size);
            }

            return;
        }
    }
}
