// Stand-in for the dual-SIM SDK's page record (see pritetro.JceStruct), named by PageIndex; it carries no
// fields of its own.
package pritetro;

public final class PageData extends JceStruct {

    @Override
    public JceStruct newInit() {
        return new PageData();
    }

    @Override
    public void readFrom(JceInputStream in) {
    }

    @Override
    public void writeTo(JceOutputStream out) {
    }
}
