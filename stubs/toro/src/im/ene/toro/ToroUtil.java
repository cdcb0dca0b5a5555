// Stand-in for the Toro library (im.ene.toro), not served by the registries:
// visibleAreaOffset gives the share (0..1) of a player's view that is visible inside its parent.
package im.ene.toro;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ToroUtil {

  private ToroUtil() {
  }

  /**
   * Compares heights and clips to the parent. Toro's version divides visible area by drawing area.
   */
  public static float visibleAreaOffset(ToroPlayer player, ViewParent parent) {
    View view = player.getPlayerView();
    if (view == null || parent == null || !view.isShown() || view.getHeight() <= 0) {
      return 0f;
    }
    // Part of the view left on screen after every ancestor's clipping.
    Rect global = new Rect();
    if (!view.getGlobalVisibleRect(global)) {
      return 0f;
    }
    int visibleHeight = global.height();
    // Part of the view inside the parent's own bounds.
    if (parent instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) parent;
      Rect inParent = new Rect();
      view.getDrawingRect(inParent);
      try {
        group.offsetDescendantRectToMyCoords(view, inParent);
      } catch (IllegalArgumentException notADescendant) {
        return 0f;
      }
      if (!inParent.intersect(0, 0, group.getWidth(), group.getHeight())) {
        return 0f;
      }
      visibleHeight = Math.min(visibleHeight, inParent.height());
    }
    return Math.max(0f, Math.min(1f, visibleHeight / (float) view.getHeight()));
  }
}
