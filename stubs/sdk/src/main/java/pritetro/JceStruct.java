// Stand-in for the JCE serialisation base of the dual-SIM SDK (pritetro), whose PageIndex is in the app
// tree. A struct is a run of fields, each tagged with its number and type (see JceOutputStream).
package pritetro;

public abstract class JceStruct {
    static final int INT = 2;
    static final int STRING = 6;
    static final int MAP = 8;
    static final int STRUCT_BEGIN = 10;
    static final int STRUCT_END = 11;

    public abstract JceStruct newInit();

    public abstract void readFrom(JceInputStream in);

    public abstract void writeTo(JceOutputStream out);
}
