/*
 * Value object pairing a TypeModel with a hasDefault flag, always reported as non-nullable.
 * Equality and hashing use both fields.
 */
package unnamed;

public final class TypeDescriptor {
  public final TypeModel type;
  /**
   * Always false, so equality reduces to the type alone and toString never prints the
   * default-value part.
   */
  public final boolean hasDefault = false;

  public TypeDescriptor(TypeModel type) {
    this.type = type;
  }

  public final boolean equals(Object other) {
    boolean equal;
    if (this == other) {
      equal = true;
    } else {
      equal = false;
      if (other != null) {
         // Requires exactly the same class, not just a subclass.
         if (this.getClass() == other.getClass()) {
	      TypeDescriptor that = (TypeDescriptor)other;
	      if (this.hasDefault == that.hasDefault && this.type.equals(that.type)) {
	         equal = true;
	      } else {
	         equal = false;
	      }
	   }
      }
   }

   return equal;
}

	@Override
	   public final int hashCode() {
	      // With hasDefault false this is type.hashCode() * 961 * 31. For example, a type hash of
	      // 1 gives 29791.
	      return (this.type.hashCode() * 961 + (this.hasDefault ? 1 : 0)) * 31;
	}

	@Override
	   public final String toString() {
	      StringBuilder builder = new StringBuilder();
	      builder.append(ClassUtils.of(TypeDescriptor.class).simpleName());
	      builder.append(" Type: " + this.type);
	      builder.append(" Nullable: false");
	      if (this.hasDefault) {
	         builder.append(" DefaultValue: null");
	      }

	      return builder.toString();
	   }
}
