/*
 * Holds one immutable set of text styling attributes for a span, built through three constructors
 * that differ in how the foreground and the defaults are supplied. Equality is split into two
 * halves: equalsCore covers the font, spacing, shift, transform, locale, background and platform
 * fields, and equalsExtras covers foreground, decoration, shadow and draw style. equals requires
 * both halves. mergeWith hands every attribute of another style to SpanStyleOps.merge, and
 * hashCode and toString walk the same attributes in one fixed order.
 */
package unnamed;

public final class SpanStyle implements Style {
   /**
    * hashCode, toString and mergeWith read color, brush and alpha from this object without a null
    * check, so it has to be non-null for those calls.
    */
   public final TextForeground textForeground;
   /**
    * A packed text-unit value, compared with TextUnit.equalsRaw and printed with
    * TextUnit.toStringRaw rather than handled as a plain number.
    */
   public final long fontSize;
   public final Icon fontWeight;
   public final FontStyle fontStyle;
   public final FontSynthesis fontSynthesis;
   public final FontFamily fontFamily;
   public final String fontFeatureSettings;
   /**
    * Packed like fontSize and handled by the same TextUnit helpers.
    */
   public final long letterSpacing;
   public final BaselineShift baselineShift;
   public final TextGeometricTransform textGeometricTransform;
   public final ActivityRef localeList;
   /**
    * A packed color value, compared with ColorOps.areEqual and printed in hex.
    */
   public final long background;
   public final TextDecoration textDecoration;
   public final Shadow shadow;
   public final PlatformStyle platformStyle;
   /**
    * Only the full constructor can set this field; the color constructor passes null, and the mask
    * constructor goes through the color constructor, so it gets null as well.
    */
   public final DrawStyle drawStyle;

   /**
    * Turns a plain color into a foreground: any value other than 16L becomes a new ColorStyle,
    * while 16L reuses the shared SpanDefaults.Unset. drawStyle is left null.
    */
   public SpanStyle(long color, long fontSize, Icon fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, ActivityRef localeList, long background, TextDecoration textDecoration, Shadow shadow, PlatformStyle platformStyle) {
      // 16L is the unspecified color
      this(color != 16L ? new ColorStyle(color) : SpanDefaults.Unset, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow, platformStyle, null);
   }

   public SpanStyle(TextForeground textForeground, long fontSize, Icon fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, ActivityRef localeList, long background, TextDecoration textDecoration, Shadow shadow, PlatformStyle platformStyle, DrawStyle drawStyle) {
      this.textForeground = textForeground;
      this.fontSize = fontSize;
      this.fontWeight = fontWeight;
      this.fontStyle = fontStyle;
      this.fontSynthesis = fontSynthesis;
      this.fontFamily = fontFamily;
      this.fontFeatureSettings = fontFeatureSettings;
      this.letterSpacing = letterSpacing;
      this.baselineShift = baselineShift;
      this.textGeometricTransform = textGeometricTransform;
      this.localeList = localeList;
      this.background = background;
      this.textDecoration = textDecoration;
      this.shadow = shadow;
      this.platformStyle = platformStyle;
      this.drawStyle = drawStyle;
   }

   /**
    * Reference identity short-circuits first; then the checks run in order and stop at the first
    * mismatch. Passing null throws NullPointerException when other.fontSize is read.
    */
   public final boolean equalsCore(SpanStyle other) {
      if (this == other) {
         return true;
      } else if (TextUnit.equalsRaw(this.fontSize, other.fontSize) && NullSafeEquals.equal(this.fontWeight, other.fontWeight) && NullSafeEquals.equal(this.fontStyle, other.fontStyle) && NullSafeEquals.equal(this.fontSynthesis, other.fontSynthesis) && NullSafeEquals.equal(this.fontFamily, other.fontFamily) && NullSafeEquals.equal(this.fontFeatureSettings, other.fontFeatureSettings) && TextUnit.equalsRaw(this.letterSpacing, other.letterSpacing) && NullSafeEquals.equal(this.baselineShift, other.baselineShift) && NullSafeEquals.equal(this.textGeometricTransform, other.textGeometricTransform) && NullSafeEquals.equal(this.localeList, other.localeList) && ColorOps.areEqual(this.background, other.background) && NullSafeEquals.equal(this.platformStyle, other.platformStyle)) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * There is no identity shortcut here, so comparing a style with itself still runs all four
    * null-safe comparisons.
    */
   public final boolean equalsExtras(SpanStyle other) {
      if (!NullSafeEquals.equal(this.textForeground, other.textForeground)) {
         return false;
      } else if (!NullSafeEquals.equal(this.textDecoration, other.textDecoration)) {
         return false;
      } else if (!NullSafeEquals.equal(this.shadow, other.shadow)) {
         return false;
      } else {
         return NullSafeEquals.equal(this.drawStyle, other.drawStyle);
      }
   }

   /**
    * A null other returns this unchanged. Otherwise this style and every attribute of other, with
    * its foreground split into color, brush and alpha, are passed to SpanStyleOps.merge.
    */
   public final SpanStyle mergeWith(SpanStyle other) {
      return other == null
         ? this
         : SpanStyleOps.merge(
            this,
            other.textForeground.getColor(),
            other.textForeground.getBrush(),
            other.textForeground.getAlpha(),
            other.fontSize,
            other.fontWeight,
            other.fontStyle,
            other.fontSynthesis,
            other.fontFamily,
            other.fontFeatureSettings,
            other.letterSpacing,
            other.baselineShift,
            other.textGeometricTransform,
            other.localeList,
            other.background,
            other.textDecoration,
            other.shadow,
            other.platformStyle,
            other.drawStyle
         );
   }

   /** Bits of {@code mask} select the default for the matching parameter. */
   public SpanStyle(long color, long fontSize, Icon fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, ActivityRef localeList, long background, TextDecoration textDecoration, Shadow shadow, int mask) {
      // Bit values run from 1 for color up to 8192 for shadow. Colors and text units fall back to
      // Unspecified, and object fields fall back to null. For example, mask 3 (1 | 2) ignores both
      // the color and fontSize arguments. platformStyle is always passed as null, and because the
      // call lands in the color constructor, drawStyle ends up null too.
      this(
         (mask & 1) != 0 ? ColorValues.Unspecified : color,
         (mask & 2) != 0 ? TextUnit.Unspecified : fontSize,
         (mask & 4) != 0 ? null : fontWeight,
         (mask & 8) != 0 ? null : fontStyle,
         (mask & 16) != 0 ? null : fontSynthesis,
         (mask & 32) != 0 ? null : fontFamily,
         (mask & 64) != 0 ? null : fontFeatureSettings,
         (mask & 128) != 0 ? TextUnit.Unspecified : letterSpacing,
         (mask & 256) != 0 ? null : baselineShift,
         (mask & 512) != 0 ? null : textGeometricTransform,
         (mask & 1024) != 0 ? null : localeList,
         (mask & 2048) != 0 ? ColorValues.Unspecified : background,
         (mask & 4096) != 0 ? null : textDecoration,
         (mask & 8192) != 0 ? null : shadow,
         null
      );
   }

   /**
    * Any object that is not a SpanStyle, including null, is unequal; otherwise both equality
    * halves must hold.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof SpanStyle) {
         SpanStyle style = (SpanStyle)other;
         return this.equalsCore(style) && this.equalsExtras(style);
      } else {
         return false;
      }
   }

   /**
    * Folds every field in declaration order with a multiplier of 31, starting from the
    * foreground's color, brush and alpha, with Hash.addLong folding in the packed long fields. A
    * null field adds 0. fontWeight adds its weight, fontStyle and fontSynthesis add their int
    * values, and localeList adds only the hash of its locales.
    */
   @Override
   public final int hashCode() {
      int result = Long.hashCode(this.textForeground.getColor()) * 31;
      Object brush = this.textForeground.getBrush();
      result = (result + (brush != null ? brush.hashCode() : 0)) * 31;
      result = (Float.hashCode(this.textForeground.getAlpha()) + result) * 31;
      result = Hash.addLong(result, 31, this.fontSize);
      result = (result + (this.fontWeight != null ? this.fontWeight.weight : 0)) * 31;
      result = (result + (this.fontStyle != null ? Integer.hashCode(this.fontStyle.value) : 0)) * 31;
      result = (result + (this.fontSynthesis != null ? Integer.hashCode(this.fontSynthesis.value) : 0)) * 31;
      result = (result + (this.fontFamily != null ? this.fontFamily.hashCode() : 0)) * 31;
      // fontFeatureSettings is added and multiplied first, and only then is letterSpacing folded
      // in by Hash.addLong.
      result = Hash.addLong((result + (this.fontFeatureSettings != null ? this.fontFeatureSettings.hashCode() : 0)) * 31, 31, this.letterSpacing);
      result = (result + (this.baselineShift != null ? Float.hashCode(this.baselineShift.value) : 0)) * 31;
      result = (result + (this.textGeometricTransform != null ? this.textGeometricTransform.hashCode() : 0)) * 31;
      // This line folds in the same way: localeList first, then background through Hash.addLong.
      result = Hash.addLong((result + (this.localeList != null ? this.localeList.locales.hashCode() : 0)) * 31, 31, this.background);
      result = (result + (this.textDecoration != null ? this.textDecoration.mask : 0)) * 31;
      result = (result + (this.shadow != null ? this.shadow.hashCode() : 0)) * 31;
      result = (result + (this.platformStyle != null ? this.platformStyle.hashCode() : 0)) * 31;
      // The last term, drawStyle, is added without a final multiplication by 31.
      return result + (this.drawStyle != null ? this.drawStyle.hashCode() : 0);
   }

   @Override
   public final String toString() {
      // Colors are printed in hex and text units through toStringRaw; every other field uses its
      // own toString, and a null field prints as null.
      return "SpanStyle(color="
         + ColorValues.toHexString(this.textForeground.getColor())
         + ", brush="
         + this.textForeground.getBrush()
         + ", alpha="
         + this.textForeground.getAlpha()
         + ", fontSize="
         + TextUnit.toStringRaw(this.fontSize)
         + ", fontWeight="
         + this.fontWeight
         + ", fontStyle="
         + this.fontStyle
         + ", fontSynthesis="
         + this.fontSynthesis
         + ", fontFamily="
         + this.fontFamily
         + ", fontFeatureSettings="
         + this.fontFeatureSettings
         + ", letterSpacing="
         + TextUnit.toStringRaw(this.letterSpacing)
         + ", baselineShift="
         + this.baselineShift
         + ", textGeometricTransform="
         + this.textGeometricTransform
         + ", localeList="
         + this.localeList
         + ", background="
         + ColorValues.toHexString(this.background)
         + ", textDecoration="
         + this.textDecoration
         + ", shadow="
         + this.shadow
         + ", platformStyle="
         + this.platformStyle
         + ", drawStyle="
         + this.drawStyle
         + ')';
   }
}
