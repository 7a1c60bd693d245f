package syvelio.app.base.template.universal;

import syvelio.app.base.fragments.ABFragment;

/**
 * 通用Fragment模版的基类，是{@link ABUniversalActivity}在Fragment一侧的对应
 */
public abstract class ABUniversalFragment extends ABFragment
{
}
