/*
 * Link annotation holding a URL string and a LinkStyles target. Equality covers both fields, while
 * toString shows only the URL.
 */
package unnamed;

public final class UrlLinkAnnotation extends LinkAnnotationBase {
    public final String url;
    public final LinkStyles target;

    public UrlLinkAnnotation(String str, LinkStyles linkStyles) {
        this.url = str;
        this.target = linkStyles;
    }

    @Override
    public final LinkStyles getTarget() {
        return this.target;
    }

    @Override
    public final boolean equals(Object obj) {
        // Returns true at once for the same instance; otherwise the other object must be a
        // UrlLinkAnnotation with equal url and equal target.
        if (this != obj) {
            if (!(obj instanceof UrlLinkAnnotation)) {
                return false;
            }
            UrlLinkAnnotation href = (UrlLinkAnnotation) obj;
            if (!ObjectsUtil.equal(this.url, href.url)) {
                return false;
            }
            if (!ObjectsUtil.equal(this.target, href.target)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // url must be non-null here, and a null target counts as 0. For a url hash h, the result
        // is (31h + 0) * 31.
        int result = this.url.hashCode() * 31;
        LinkStyles target = this.target;
        return (result + (target != null ? target.hashCode() : 0)) * 31;
    }

    @Override
    public final String toString() {
        return StringBuilderUtil.concat("LinkAnnotation.Url(url=", this.url, ")");
    }
}
