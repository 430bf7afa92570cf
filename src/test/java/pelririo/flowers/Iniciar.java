package pelririo.flowers;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: builds Treinar in Robolectric as the host does, with the extras tipo and
 * numero from the command line (none is mixed mode), and prints what its screen shows. Not part
 * of the test command.
 */
@RunWith(RobolectricTestRunner.class)
public class Iniciar {

    @Test
    public void iniciar() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        for (String extra : new String[]{"tipo", "numero"}) {
            if (Integer.getInteger(extra) != null) {
                intent.putExtra(extra, Integer.getInteger(extra).intValue());
            }
        }
        Treinar treinar = Robolectric.buildActivity(Treinar.class, intent).setup().get();

        System.out.println("tempo: " + texto(treinar, R.id.tempo));
        System.out.println("pergunta: " + texto(treinar, R.id.pergGame));
        System.out.println("respostas: " + texto(treinar, R.id.btResp1) + " | " + texto(treinar, R.id.btResp2)
                + " | " + texto(treinar, R.id.btResp3) + " | " + texto(treinar, R.id.btResp4));
    }

    private static CharSequence texto(Treinar treinar, int id) {
        return ((TextView) treinar.findViewById(id)).getText();
    }
}
