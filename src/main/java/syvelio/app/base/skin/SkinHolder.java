/*
 * A self-bounded generic skin type. SkinManager holds one as the current skin, and ABFragment
 * passes it to requestPermission.
 */
package syvelio.app.base.skin;

public class SkinHolder<Skin extends SkinHolder>
{
}
