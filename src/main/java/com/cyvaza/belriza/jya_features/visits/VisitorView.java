package com.cyvaza.belriza.jya_features.visits;

import com.cyvaza.belriza.jya_framework.base.LoadingBehavior;

/**
 * 访客的View模板
 */
public interface VisitorView extends LoadingBehavior {


}
