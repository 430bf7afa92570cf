/*
 * Drives the Treinar activity under Robolectric through whole rounds and checks what it shows and
 * stores. Each test starts it with optional tipo and numero extras, reads the question off the
 * pergGame button, works out the right answer by parsing that text, and clicks answer buttons. It
 * then idles the main looper to end the round and checks the score, medal drawable, arrow
 * visibility, answer list and the rows in flowers.db. Helpers keep no state between them; each
 * looks up views on the activity it is given, and the database is opened directly both to check
 * what Treinar saved and to set up records.
 */
package pelririo.flowers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class TreinarTest {

    /**
     * Must match the whole question text, such as "12×7": group 1 and group 3 are the operands and
     * group 2 is one of the four signs. Spaces or a negative operand make matches() fail.
     */
    private static final Pattern PERGUNTA = Pattern.compile("(\\d+)([+\\-×÷])(\\d+)");
    /**
     * Order in which resposta scans the buttons, so it picks the first match in this order.
     */
    private static final int[] RESPOSTAS = {R.id.btResp1, R.id.btResp2, R.id.btResp3, R.id.btResp4};

    @Before
    public void somDeFimDeFase() {
        // Host setup: Robolectric's MediaPlayer.create needs to be told what a sound file holds.
        ShadowMediaPlayer.setMediaInfoProvider(fonte -> new ShadowMediaPlayer.MediaInfo(600, 0));
    }

    /**
     * Extras are put only when tipo is nonzero, so iniciar(0, 0) starts with no extras at all,
     * which the tests treat as mixed mode. The controller is returned rather than the activity so
     * a test can drive pause, stop and destroy later.
     */
    private static ActivityController<Treinar> iniciar(int tipo, int numero) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (tipo != 0) {
            intent.putExtra("tipo", tipo).putExtra("numero", numero);
        }
        return Robolectric.buildActivity(Treinar.class, intent).setup();
    }

    private static String pergunta(Treinar treinar) {
        return ((Button) treinar.findViewById(R.id.pergGame)).getText().toString();
    }

    private static int certa(Treinar treinar) {
        Matcher m = PERGUNTA.matcher(pergunta(treinar));
        // The question text is the failure message, so a question that is not a plain "a op b"
        // fails the test showing what was on screen.
        assertTrue(pergunta(treinar), m.matches());
        int a = Integer.parseInt(m.group(1));
        int b = Integer.parseInt(m.group(3));
        switch (m.group(2)) {
            case "+": return a + b;
            case "-": return a - b;
            case "×": return a * b;
            // Only ÷ reaches here because the pattern allows four signs; Java integer division
            // truncates, so "7÷2" gives 3.
            default: return a / b;
        }
    }

    /** The answer button showing the right answer, or, when acertar is false, one that does not. */
    private static Button resposta(Treinar treinar, boolean acertar) {
        String certa = String.valueOf(certa(treinar));
        for (int id : RESPOSTAS) {
            Button botao = treinar.findViewById(id);
            // Comparing with acertar picks the first button equal to the answer when it is true
            // and the first one that differs when it is false. For an answer of 84 shown on
            // btResp3, false returns btResp1.
            if (botao.getText().toString().equals(certa) == acertar) {
                return botao;
            }
        }
        throw new AssertionError("right answer " + certa + " is on no button");
    }

    /**
     * Every right click comes before any wrong one, and resposta recomputes the answer before each
     * click because the question shown can change after each answer.
     */
    private static void responder(Treinar treinar, int certas, int erradas) {
        for (int i = 0; i < certas; i++) {
            resposta(treinar, true).performClick();
        }
        for (int i = 0; i < erradas; i++) {
            resposta(treinar, false).performClick();
        }
    }

    private static void acabarTempo() {
        // Runs every main-looper task due within 61 seconds of simulated time; the tests rely on
        // this to let the round timer run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    private static void clicar(Treinar treinar, String palavra) {
        ArrayList<View> achados = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the word, ignoring case, and the
        // first hit is clicked. If nothing matches, get(0) throws and the test fails.
        treinar.getWindow().getDecorView().findViewsWithText(achados, palavra, View.FIND_VIEWS_WITH_TEXT);
        achados.get(0).performClick();
    }

    private static String placar(Treinar treinar) {
        // The tests expect strings such as " 22/ 1", so each count's text starts with a space.
        return ((TextView) treinar.findViewById(R.id.acerto)).getText() + "/" + ((TextView) treinar.findViewById(R.id.erro)).getText();
    }

    private static int medalha(Treinar treinar) {
        // Gives the resource id the medal drawable was created from, so it can be compared with
        // R.drawable constants.
        return shadowOf(((ImageView) treinar.findViewById(R.id.medalha)).getDrawable()).getCreatedFromResId();
    }

    private static boolean visivel(Treinar treinar, int id) {
        return treinar.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static ArrayList<String> jogo(Treinar treinar) {
        ArrayList<String> linhas = new ArrayList<>();
        SQLiteDatabase banco = treinar.openOrCreateDatabase("flowers.db", Context.MODE_PRIVATE, null);
        // Rows come out in insert order, each as "question = result" then 1 for right or 0 for
        // wrong, for example "12×7 = 84 1".
        try (Cursor cursor = banco.rawQuery("SELECT numero, acerto FROM jogo ORDER BY _id", null)) {
            while (cursor.moveToNext()) {
                linhas.add(cursor.getString(0) + " " + cursor.getInt(1));
            }
        }
        banco.close();
        return linhas;
    }

    @Test
    public void iniciaComUmaPerguntaCujaRespostaEstaNumBotao() {
        Treinar treinar = iniciar(0, 0).get();

        assertTrue(resposta(treinar, true).isEnabled());
    }

    @Test
    public void responderContaAcertoOuErroGravaEDesenhaOutraPergunta() {
        Treinar treinar = iniciar(3, 7).get();
        String primeira = pergunta(treinar);
        int resultado = certa(treinar);

        responder(treinar, 1, 0);
        String segunda = pergunta(treinar);
        int resultado2 = certa(treinar);
        responder(treinar, 0, 1);

        // soundPool is private, so it is read by reflection; only the right answer should have
        // played R.raw.points.
        SoundPool sons = ReflectionHelpers.getField(treinar, "soundPool");
        assertEquals(1, shadowOf(sons).getResourcePlaybacks(R.raw.points).size());
        // With tipo 3 and numero 7, both questions end in "×7".
        assertTrue(primeira.endsWith("×7") && segunda.endsWith("×7"));
        assertEquals(Arrays.asList(primeira + " = " + resultado + " 1", segunda + " = " + resultado2 + " 0"), jogo(treinar));
        acabarTempo();
        assertEquals(" 1/ 1", placar(treinar));
    }

    @Test
    public void fimDoTempoDaMedalhaSoAQuemSuperaORecorde() {
        Treinar treinar = iniciar(3, 7).get();
        // 22 right and 1 wrong is the run expected to earn bronze and set the stored best to 21.
        responder(treinar, 22, 1);
        acabarTempo();

        for (int id : RESPOSTAS) {
            assertFalse(treinar.findViewById(id).isEnabled());
        }
        assertTrue(visivel(treinar, R.id.anumciogande));
        assertEquals(" 22/ 1", placar(treinar));
        assertEquals(R.drawable.bronse, medalha(treinar));
        assertTrue(visivel(treinar, R.id.antnumero) && visivel(treinar, R.id.pronumero));

        // A later start reads the best of 21: 21 again does not beat it.
        Treinar depois = iniciar(3, 7).get();
        responder(depois, 21, 0);
        acabarTempo();
        assertEquals(R.drawable.medalhaocuta, medalha(depois));
    }

    @Test
    public void fimDoTempoEscondeAsSetasNosExtremosENoModoMisto() {
        Treinar um = iniciar(4, 1).get();
        Treinar dez = iniciar(1, 10).get();
        Treinar misto = iniciar(0, 0).get();
        // All three activities share the main looper, so one idle ends all three rounds. With no
        // answers, each medal stays medalhaocuta.
        acabarTempo();

        assertEquals(R.drawable.medalhaocuta, medalha(um));
        // numero 1 hides only the back arrow, numero 10 only the forward arrow, and mixed mode
        // hides both.
        assertFalse(visivel(um, R.id.antnumero));
        assertTrue(visivel(um, R.id.pronumero));
        assertTrue(visivel(dez, R.id.antnumero));
        assertFalse(visivel(dez, R.id.pronumero));
        assertFalse(visivel(misto, R.id.antnumero) || visivel(misto, R.id.pronumero));
    }

    @Test
    public void listaMostraSoAsRespostasDaRodadaEmVerdeEVermelho() {
        Treinar treinar = iniciar(2, 5).get();
        responder(treinar, 1, 1);
        acabarTempo();
        clicar(treinar, "Respostas");
        // Clicking twice still leaves exactly two rows, one per answer of the round: green for
        // right, red for wrong.
        clicar(treinar, "Respostas");

        LinearLayout resul = treinar.findViewById(R.id.resul);
        assertTrue(visivel(treinar, R.id.layoutNumero));
        assertEquals(2, resul.getChildCount());
        assertEquals(Color.parseColor("#66cc66"), ((TextView) resul.getChildAt(0)).getCurrentTextColor());
        assertEquals(Color.parseColor("#cc0000"), ((TextView) resul.getChildAt(1)).getCurrentTextColor());

        clicar(treinar, "Nova partida");
        responder(treinar, 0, 1);
        acabarTempo();
        clicar(treinar, "Respostas");
        // Only the new round's single answer is listed, so rows from the earlier round do not
        // survive Nova partida.
        assertEquals(1, resul.getChildCount());
    }

    @Test
    public void novaPartidaRecomecaDoZero() {
        Treinar treinar = iniciar(1, 3).get();
        responder(treinar, 2, 1);
        acabarTempo();
        clicar(treinar, "Respostas");
        clicar(treinar, "Nova partida");

        for (int id : RESPOSTAS) {
            assertTrue(treinar.findViewById(id).isEnabled());
        }
        assertFalse(visivel(treinar, R.id.anumciogande) || visivel(treinar, R.id.layoutNumero));
        assertTrue(jogo(treinar).isEmpty());
        // With tipo 1 and numero 3, the new round's questions end in "+3".
        assertTrue(pergunta(treinar).endsWith("+3"));
        acabarTempo();
        assertEquals(" 0/ 0", placar(treinar));
    }

    @Test
    public void setasMudamONumeroELeemSeuRecorde() {
        Treinar treinar = iniciar(3, 7).get();
        SQLiteDatabase banco = treinar.openOrCreateDatabase("flowers.db", Context.MODE_PRIVATE, null);
        // The UPDATE only has an effect if a medalhas row for tipo 3 and numero 8 already exists.
        // It sets that best to 30, so the 25 right answers below earn no medal at ×8. The same 25
        // earn bronze back at ×7.
        banco.execSQL("UPDATE medalhas SET pontos = ? WHERE tipo = ? AND numero = ?", new Object[]{30, 3, 8});
        banco.close();
        acabarTempo();

        // Moving from 7 to 8 hides the overlay and starts a new round at the next number.
        treinar.findViewById(R.id.pronumero).performClick();
        assertFalse(visivel(treinar, R.id.anumciogande));
        assertTrue(pergunta(treinar).endsWith("×8"));
        responder(treinar, 25, 0);
        acabarTempo();
        assertEquals(R.drawable.medalhaocuta, medalha(treinar));

        treinar.findViewById(R.id.antnumero).performClick();
        assertTrue(pergunta(treinar).endsWith("×7"));
        responder(treinar, 25, 0);
        acabarTempo();
        assertEquals(R.drawable.bronse, medalha(treinar));
    }

    @Test
    public void sairFechaNoSegundoToqueEFecharApagaOHistorico() {
        ActivityController<Treinar> controle = iniciar(1, 2);
        Treinar treinar = controle.get();
        responder(treinar, 1, 0);
        acabarTempo();
        clicar(treinar, "Sair");
        // The first Sair only arms the exit, and the jogo rows are still there. The second
        // finishes the activity and empties the jogo table.
        assertFalse(treinar.isFinishing());
        assertEquals(1, jogo(treinar).size());
        clicar(treinar, "Sair");
        assertTrue(treinar.isFinishing());
        assertTrue(jogo(treinar).isEmpty());

        ActivityController<Treinar> voltar = iniciar(0, 0);
        responder(voltar.get(), 1, 0);
        // Leaving by the back button and destroying the activity must also leave jogo empty. It is
        // read through the first activity, which opens the same flowers.db file.
        voltar.get().onBackPressed();
        assertTrue(voltar.get().isFinishing());
        voltar.pause().stop().destroy();
        assertTrue(jogo(treinar).isEmpty());
    }
}
