package app.theme;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/**
 * This class calculates elevation overlay colors for surfaces, using the overlay settings and
 * the surface color resolved from the theme.
 *
 * <p>Instances can be obtained via {@link #SurfaceTinter(Context)}.
 */
public class SurfaceTinter {
  /**
   * round(255 * 0.02) = round(5.1) = 5, the alpha the tint color is given before it is blended
   * over the surface.
   */
  private static final int OFFSET = (int)Math.round(255 * 0.02);

  private final boolean enabled;
  private final int strength;
  private final int tintColor;
  private final int surfaceColor;
  private final float density;

  public SurfaceTinter(Context context) {
    this(MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
        MaterialColors.getColor(context, R.attr.elevationOverlayColor, Color.TRANSPARENT),
        MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, Color.TRANSPARENT),
        MaterialColors.getColor(context, R.attr.colorSurface, Color.TRANSPARENT),
        context.getResources().getDisplayMetrics().density);
  }

  public SurfaceTinter(boolean enabled, int strength, int tintColor, int surfaceColor, float density) {
    this.enabled = enabled;
    this.strength = strength;
    this.tintColor = tintColor;
    this.surfaceColor = surfaceColor;
    this.density = density;
  }

  private boolean isSurfaceColor(int color) {
    return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
  }

  public float elevationFraction(float elevation) {
    // A zero or negative density would break the division above. Zero or negative elevation means
    // no overlay.
    if (density <= 0 || elevation <= 0) {
      return 0f;
    }
    // Elevation is first divided by density, so pixels become dp. Example: 8 px at density 2 is 4
    // dp; log1p(4) * 4.5 + 2 ≈ 9.24, giving a fraction of about 0.092.
    float elevationDp = (float) Math.log1p(elevation / density) * 4.5f + 2;

    // Capped at 1 so the result is always a fraction in [0, 1].
    return Math.min(elevationDp / 100f, 1f);
  }

  /**
   * Calculates the surface tint color for the given {@code color} Color and {@code elevation}
   * (to dp units via the density).
   *
   * @return {@code color} with an elevation overlay for {@code elevation} applied, keeping the
   * alpha of {@code color}.
   */
  public int tint(int color, float elevation) {
    float alphaPercent = elevationFraction(elevation);
    // Read before the color is changed so the caller's alpha can be put back at the end.
    int originalAlpha = Color.alpha(color);
    int surface = MaterialColors.layer(ColorUtils.setAlphaComponent(color, 255), strength, alphaPercent);
    // The tint layer is skipped when there is no elevation or the tint color is transparent. The
    // surface result from the step above is then returned as is.
    if (alphaPercent > 0 && tintColor != Color.TRANSPARENT) {
      surface = MaterialColors.layer(surface, ColorUtils.setAlphaComponent(tintColor, OFFSET));
    }
    return ColorUtils.setAlphaComponent(surface, originalAlpha);
  }

  /**
   * Calculates the surface tint color for the given {@code color} Color and {@code elevation}
   * (to dp units via the density). Calculates a surface tint only if {@code color} is the
   * current <i>theme</i>'s surface color.
   *
   * @return a color represented by applying an elevation overlay for {@code elevation} if
   * this tinter is enabled and {@code color} is equal to the current <i>theme</i>'s surface
   * color. Returns {@code color} otherwise.
   */
  public int tintIfSurface(int color, float elevation) {
    // A disabled tinter, or any color other than the theme surface, passes through unchanged.
    if (!enabled || !isSurfaceColor(color)) {
      return color;
    }
    return tint(color, elevation);
  }

  /** Returns {@link #tintIfSurface(int, float)} for the ambient <i>theme</i> surface color. */
  public int tintSurface(float elevation) {
    return tintIfSurface(surfaceColor, elevation);
  }

  /** @return {@code true} if this tinter will actually return tinted color.  */
  public boolean isEnabled() {
    return enabled;
  }
}
