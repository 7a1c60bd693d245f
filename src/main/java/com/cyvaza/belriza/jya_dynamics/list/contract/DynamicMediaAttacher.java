/*
 * Contract for objects that place their media views into a given container.
 */
package com.cyvaza.belriza.jya_dynamics.list.contract;

import android.view.ViewGroup;

public interface DynamicMediaAttacher {

    void attachTo(ViewGroup container);
}
