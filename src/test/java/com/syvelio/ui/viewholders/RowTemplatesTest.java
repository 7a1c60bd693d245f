package com.syvelio.ui.viewholders;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvaza.belriza.AppTestRunner;
import com.syvelio.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import syvelio.framework.activity.MageActivityTest;

/**
 * Every row template's presenter finds its views in its layout and hands each one to the row (the
 * holder an app screen writes), which fills them.
 */
@RunWith(AppTestRunner.class)
public class RowTemplatesTest {

    /** presenter, layout, find-views method, bind-data method */
    static final String[][] TEMPLATES = {
            {"template001.presenter.Template001Presenter", "cjt_holder_template_001", "bindViews", "notifyViews"},
            {"template002.presenter.Template002Presenter", "cjt_holder_template_002", "bindViews", "pushViews"},
            {"template003.presenter.Template003Presenter", "cjt_holder_template_003", "bindViews", "bindData"},
            {"template004.presenter.Template004Presenter", "cjt_holder_template_004", "bindViews", "bindData"},
            {"template005.presenter.Template005Presenter", "cjt_holder_template_005", "bindViews", "updateViews"},
            {"template006.presenter.Template006Presenter", "cjt_holder_template_006", "bindViews", "updateViews"},
            {"template007.presenter.Template007Presenter", "cjt_holder_template_007", "bindViews", "updateViews"},
            {"template008.presenter.ViewHolder008Presenter", "cjt_holder_template_008", "bindViews", "updateViews"},
            {"template009.presenter.ViewHolder009Presenter", "cjt_holder_template_009", "bindViews", "updateViews"},
            {"template012.presenter.Template012Presenter", "cjt_holder_template_012", "bindViews", "bindData"},
            {"template013.presenter.Template013Presenter", "cjt_holder_template_013", "bindViews", "bindData"},
            {"template014.presenter.Template014Presenter", "cjt_holder_template_014", "bindViews", "bindData"},
            {"template015.presenter.Template015Presenter", "cjt_holder_template_015", "findViews", "bindData"},
            {"template016.presenter.Template016Presenter", "cjt_holder_template_016", "findViews", "bindData"},
            {"template017.presenter.Template017Presenter", "cjt_holder_template_017", "findViews", "bindData"},
            {"template019.presenter.Template019Presenter", "cjt_holder_template_019", "initViews", "bindData"},
            {"template020.item.ItemViewHolder", "cjt_holder_template_020", "bindViews", "dispatchToBinder"},
    };

    @Test
    public void everyTemplateBindsItsViewsAndTextsIntoItsLayout() throws Exception {
        Context page = Robolectric.buildActivity(MageActivityTest.Screen.class).setup().get();
        List<String> faults = new ArrayList<>();
        for (String[] t : TEMPLATES) {
            Class<?> presenterClass = Class.forName("com.syvelio.ui.viewholders." + t[0]);
            Constructor<?> constructor = presenterClass.getConstructors()[0];
            Class<?> row = constructor.getParameterTypes()[0];
            List<TextView> texts = new ArrayList<>();
            Object holder = Proxy.newProxyInstance(row.getClassLoader(), new Class[]{row}, (proxy, method, args) -> {
                if (args != null && args.length == 1 && method.getName().startsWith("set") && args[0] == null)
                    faults.add(t[1] + ": " + method.getName() + " got no view");
                if (args != null && args.length == 1 && args[0] instanceof TextView && !(args[0] instanceof android.widget.Button)) {
                    ((TextView) args[0]).setText(method.getName());
                    texts.add((TextView) args[0]);
                }
                Class<?> type = method.getReturnType();
                return type == boolean.class ? false : type == int.class ? 0 : type == Context.class ? page : null;
            });
            View layout = LayoutInflater.from(page).inflate(R.layout.class.getField(t[1]).getInt(null), null);
            try {
                Object presenter = constructor.newInstance(holder);
                presenterClass.getMethod(t[2], View.class).invoke(presenter, layout);
                presenterClass.getMethod(t[3]).invoke(presenter);
            } catch (InvocationTargetException e) {
                faults.add(t[1] + ": " + e.getCause());
            }
            if (texts.isEmpty())
                faults.add(t[1] + ": no text bound");
        }
        assertEquals(List.of(), faults);
    }
}
