/*
 * Three consecutive int constants, 2131886369 to 2131886371, in a non-instantiable final class.
 */
package renranex.mini.cp;

public final class R$style {
    public static final int Kpcp_Dialog_Loading = 2131886369;
    public static final int Kpcp_Theme_CustomDialog = 2131886370;
    public static final int Kpcp_Theme_Translucent_Dialog = 2131886371;

    private R$style() {
    }
}
