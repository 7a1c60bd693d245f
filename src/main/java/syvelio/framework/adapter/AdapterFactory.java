/*
 * Builds an AdapterForActivity for a host activity and installs the given template on it before
 * returning it. The unchecked warning is suppressed because the raw template type is passed
 * through.
 */
package syvelio.framework.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import syvelio.framework.adapter.template.AdapterForActivity;
import syvelio.framework.adapter.template.AdapterTemplate;

/**
 * 一个用来生产Adapter的工厂，传入一个用户自行编写的Adapter模板，自动生产一个Adapter
 */
public class AdapterFactory {

    /**
     * 用于在Activity中，用模板生产Adapter
     */

    @SuppressWarnings("unchecked")
    public static AdapterForActivity createAdapterForActivity(@NonNull AppCompatActivity host, @NonNull AdapterTemplate template) {

        AdapterForActivity adapter = new AdapterForActivity(host);

        adapter.setTemplate(template);

        return adapter;

    }

}
