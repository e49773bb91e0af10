package unnamed;

/** A class that R8 merged from several three-field holders (ML Kit's log event builder: c = the image info). */
public class ThreeFieldHolder {
    public Object a;
    public Object b;
    public Object c;
}
