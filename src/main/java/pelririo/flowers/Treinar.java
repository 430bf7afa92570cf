/*
 * Runs a timed arithmetic drill. Each round, rodadaGame picks an operation: a random one when tipo
 * is 0, otherwise the one tipo fixes. An oGame method then builds the expression, its answer and
 * four candidate distractors, and confereResults lays them out on four buttons. A click checks the
 * button's number against result, counts a hit or an error, logs the question to the jogo table
 * and starts the next round. When the one-minute timer ends, the buttons are disabled and medalhas
 * compares pontos minus erro with the best that numero() loaded, possibly storing a medal, before
 * the summary panel offers a restart or a move to the neighbouring number.
 */
package pelririo.flowers;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Treinar extends Activity {

    private String expressao;
    /**
     * Distractor values for the current question, filled by the oGame methods; confereResults may
     * raise any of them to avoid a clash before showing it.
     */
    private int resposta1Global = 0;
    private int resposta2Global = 0;
    private int resposta3Global = 0;
    private int resposta4Global = 0;
    /**
     * Correct answer of the current question, compared with the value of the clicked button.
     */
    private int result = 0;
    /**
     * Correct answers in this match; minus erro it gives the score that medalhas judges.
     */
    private int pontos = 0;
    private int rodada = 0;
    /**
     * Loaded by abrirbanco from recordes row 1; it stays 0 when that row is absent.
     */
    private int record = 0;
    /**
     * Reset to 0 by every wrong answer.
     */
    private int hit = 0;
    /**
     * Stored best score per tipo, indexed 0 to 4; numero() fills the slot for the current tipo and
     * number, and medalhas raises it when a medal is won.
     */
    private int[] recorindividual = new int[]{0, 0, 0, 0, 0};
    /**
     * Operation of the current round, dispatched by rodadaGame: 1 sum, 2 subtraction, 3
     * multiplication, 4 division.
     */
    private int treinarAleatorio = 0;
    private int erro = 0;

    private SoundPool soundPool;
    private int soundID;

    private boolean loaded = false;

    /**
     * Number that the tipo 1 to 4 drills use as a fixed operand, from the intent extra numero;
     * together with tipo it keys the medalhas row.
     */
    private int numpartida = 0;
    /**
     * 0 mixes the four operations at random, while 1 to 4 fixes one, using the same codes as
     * treinarAleatorio.
     */
    private int tipo = 0;
    /**
     * 0 or 1; onFinish uses it as the index into its two medal images.
     */
    private int medalha = 0;
    /**
     * Set to 1 by the timer's onFinish; medalhas writes only while it is 1, and every restart path
     * puts it back to 0.
     */
    private int fimpartidada = 0;
    /**
     * Counts taps on sair; the field is never reset, so after the second tap every tap closes.
     */
    private int fechar = 0;

    private AdView adView;
    private InterstitialAd interstitial;
    /**
     * Replaced by each call to tempo; onDestroy cancels whichever one is current.
     */
    private CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before tempo, adsBanner and rodadaGame, because they all look up
        // views in it.
        setContentView(R.layout.treinar);

        // Inicializa o Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Both extras default to 0, which selects the mixed mode with no fixed number.
        tipo = getIntent().getIntExtra("tipo", 0);
        this.numpartida = getIntent().getIntExtra("numero", 0);

        // abrirbanco runs first so the tables exist before numero() or a click writes to them;
        // adsBanner must create adView before onResume and onDestroy use it.
        abrirbanco();
        tempo();
        adsBanner();


        rodadaGame();

        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundPool = new SoundPool(0, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loaded = true;
            }
        });

        // Loads the sound that Hit plays on each correct answer.
        soundID = soundPool.load(this, R.raw.points, 1);


        // Only fixed modes have seeded medalhas rows (tipo 1 to 4), so only they load a stored
        // best.
        if (tipo == 1 || tipo == 2 || tipo == 3 || tipo == 4) {
            numero();
        }

    }


    @Override
    public void onResume() {
        adView.resume();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        // Besides releasing the ad, timer and sounds, this empties jogo so the list does not carry
        // this match into a later session.
        adView.destroy();
        timer.cancel();
        soundPool.release();
        apagarBanco();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {

        // The interstitial shows only if its load has already finished; the back action proceeds
        // either way.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
        Log.i("anuncio:1", "ADS");
        super.onBackPressed();

    }


    public void abrirbanco() {
        SQLiteDatabase banco = openOrCreateDatabase("flowers.db", MODE_PRIVATE, null);
        // A new database file reports version 0; criarTabelas sets version 1, so the tables are
        // created only once.
        if (banco.getVersion() == 0) {
            criarTabelas(banco);
        }
        // Column 1 is record; criarTabelas inserts no recordes row, so on a fresh database the
        // cursor is empty and record stays 0.
        Cursor cursor = banco.rawQuery("SELECT * FROM recordes WHERE _id = 1", null);
        if (cursor.moveToFirst()) {
            this.record = cursor.getInt(1);
        }
        cursor.close();
        banco.close();
    }

    /**
     * Creates the tables on the first open, keeping the column indexes the reads use, and one
     * medalhas row, medal 0 and best 0, for each tipo 1 to 4 and number 1 to 10.
     */
    private void criarTabelas(SQLiteDatabase banco) {
        banco.execSQL("CREATE TABLE jogo (_id INTEGER PRIMARY KEY, numero TEXT, operacao INTEGER, numpartida INTEGER, acerto INTEGER)");
        banco.execSQL("CREATE TABLE recordes (_id INTEGER PRIMARY KEY, record INTEGER)");
        // Columns 4 and 5 are unused; they keep pontos at index 6, where numero() reads it.
        banco.execSQL("CREATE TABLE medalhas (_id INTEGER PRIMARY KEY, tipo INTEGER, numero INTEGER, medalha INTEGER, reserva1 INTEGER, reserva2 INTEGER, pontos INTEGER)");
        for (int t = 1; t <= 4; t++) {
            for (int n = 1; n <= 10; n++) {
                banco.execSQL("INSERT INTO medalhas (tipo, numero, medalha, pontos) VALUES (?, ?, 0, 0)", new Object[]{t, n});
            }
        }
        banco.setVersion(1);
    }

    public void numero() {
        SQLiteDatabase bancoNumero = openOrCreateDatabase("flowers.db", MODE_PRIVATE, null);
        // Values are quoted as text, but SQLite's integer affinity on these columns makes them
        // compare as numbers.
        Cursor cursorNumero = bancoNumero.rawQuery("SELECT * FROM medalhas WHERE tipo = '" + tipo + "' AND numero = '" + numpartida + "'", null);
        // The result is not checked; a row exists for each tipo 1 to 4 and numero 1 to 10 that
        // criarTabelas seeded.
        cursorNumero.moveToFirst();
        // Column 6 is pontos, the best score saved for this tipo and number, which medalhas then
        // has to beat.
        int numero = cursorNumero.getInt(6);
        recorindividual[tipo] = numero;
        Log.i("Numero:" + numpartida, "Pontos:" + recorindividual[tipo]);
        cursorNumero.close();
        bancoNumero.close();
    }


    public void adsBanner() {

        LinearLayout anuncio2 = findViewById(R.id.anuncio2);

        adView = new AdView(this);
        adView.setAdUnitId("BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        anuncio2.addView(adView);
        final AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);


        //Intersticial
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequestI = new AdRequest.Builder().build();
        // The interstitial is requested at start so it may be ready by the time back or sair wants
        // to show it.
        interstitial.loadAd(adRequestI);
        Log.i("Intersial", "1");
    }

    public void inserirPartida(String exp, int resu, int oficial, int partida, int acerto) {

        SQLiteDatabase banco = openOrCreateDatabase("flowers.db", MODE_PRIVATE, null);
        // Stores the question with its answer as text, for example "3+4 = 7", plus tipo, the
        // number and acerto 1 or 0; listaJogo reads columns 1 and 4 back.
        banco.execSQL("INSERT INTO jogo (numero,operacao,numpartida,acerto) VALUES('" + String.valueOf(exp + " = " + resu) + "','" + oficial + "','" + partida + "','" + acerto + "');");
        banco.close();
        Log.i("Tipo" + tipo, "numero" + acerto);

    }


    public void clickResp1(View v) {


        TextView resposta1 = findViewById(R.id.btResp1);
        // Button text always comes from String.valueOf of an int, so parsing it as a double and
        // truncating gives that same int back.
        double duplaResp = Double.parseDouble(resposta1.getText().toString());
        int conversResp = (int) duplaResp;

        // A right answer goes through Hit, which plays the sound and adds a point, and is logged
        // with acerto 1.
        if (result == conversResp) {

            Hit();
            inserirPartida(expressao, result, tipo, numpartida, 1);

        } else {
            // A wrong answer ends the hit run, counts an error and is logged with acerto 0.
            hit = 0;
            erro++;
            inserirPartida(expressao, result, tipo, numpartida, 0);

        }
        // The next question follows whether the answer was right or wrong.
        rodadaGame();

    }

    public void clickResp2(View v) {

        TextView resposta2 = findViewById(R.id.btResp2);
        // Same check as clickResp1, for the second button.
        double duplaResp = Double.parseDouble(resposta2.getText().toString());
        int conversResp = (int) duplaResp;

        if (result == conversResp) {

            Hit();
            inserirPartida(expressao, result, tipo, numpartida, 1);

        } else {
            hit = 0;
            erro++;
            inserirPartida(expressao, result, tipo, numpartida, 0);

        }
        rodadaGame();

    }

    public void clickResp3(View v) {

        TextView resposta3 = findViewById(R.id.btResp3);
        // Same check as clickResp1, for the third button.
        double duplaResp = Double.parseDouble(resposta3.getText().toString());
        int conversResp = (int) duplaResp;

        if (result == conversResp) {

            Hit();
            inserirPartida(expressao, result, tipo, numpartida, 1);

        } else {
            hit = 0;
            erro++;
            inserirPartida(expressao, result, tipo, numpartida, 0);

        }
        rodadaGame();

    }

    public void clickResp4(View v) {

        TextView resposta4 = findViewById(R.id.btResp4);
        // Same check as clickResp1, for the fourth button.
        double duplaResp = Double.parseDouble(resposta4.getText().toString());
        int conversResp = (int) duplaResp;

        if (result == conversResp) {

            Hit();
            inserirPartida(expressao, result, tipo, numpartida, 1);

        } else {
            hit = 0;
            erro++;
            inserirPartida(expressao, result, tipo, numpartida, 0);

        }
        rodadaGame();
    }


    public void tempo() {

        final TextView mTextField = findViewById(R.id.tempo);

        // A 61-second countdown ticking every second; onTick shows whole seconds by integer
        // division, so 45500 ms left shows 45.
        timer = new CountDownTimer(61000, 1000) {

            public void onTick(long millisUntilFinished) {
                mTextField.setText("" + millisUntilFinished / 1000);
                mTextField.setTextColor(Color.parseColor("#FF1CAE"));
            }

            public void onFinish() {
                mTextField.setText(String.valueOf(0));
                //finalizar todos os botões
                Button btn1 = findViewById(R.id.btResp1);
                Button btn2 = findViewById(R.id.btResp2);
                Button btn3 = findViewById(R.id.btResp3);
                Button btn4 = findViewById(R.id.btResp4);

                // Disabling the buttons stops answers from being counted once time is up.
                btn1.setEnabled(false);
                btn2.setEnabled(false);
                btn3.setEnabled(false);
                btn4.setEnabled(false);

                FrameLayout layoutAtivo = findViewById(R.id.anumciogande);
                layoutAtivo.setVisibility(View.VISIBLE);

                // Must be set before medalhas, which saves nothing unless it is 1.
                fimpartidada = 1;
                medalhas();
                int imagensMedalha[] = new int[]{R.drawable.medalhaocuta, R.drawable.bronse};
                TextView acerto = findViewById(R.id.acerto);
                acerto.setText(" " + pontos);
                TextView errado = findViewById(R.id.erro);
                errado.setText(" " + erro);

                if (tipo != 0) {
                    ImageView imagemMedalha = findViewById(R.id.medalha);
                    // medalha 0 picks the first image and 1 the second; it is shown only in fixed
                    // modes.
                    imagemMedalha.setImageResource(imagensMedalha[medalha]);
                }

                // Mixed mode has no number to step through, so both navigation buttons are hidden.
                if (tipo == 0) {
                    findViewById(R.id.pronumero).setVisibility(View.GONE);
                    findViewById(R.id.antnumero).setVisibility(View.GONE);

                }

                // There is no previous number at 1 and no next one at 10.
                if (numpartida == 1) {
                    findViewById(R.id.antnumero).setVisibility(View.GONE);

                } else if (tipo != 0) {
                    findViewById(R.id.antnumero).setVisibility(View.VISIBLE);

                } else {
                    findViewById(R.id.antnumero).setVisibility(View.GONE);
                }

                if (numpartida == 10) {
                    findViewById(R.id.pronumero).setVisibility(View.GONE);
                } else if (tipo != 0) {
                    findViewById(R.id.pronumero).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.pronumero).setVisibility(View.GONE);
                }

                // Stops this timer; tempo builds a fresh one for the next match.
                cancel();

            }
        }.start();
    }

    public void listaJogo(View v) {
        // Fills the list with one line per jogo row, green for right and red for wrong;
        // removeAllViews comes first so reopening the list does not duplicate lines.
        findViewById(R.id.layoutNumero).setVisibility(View.VISIBLE);

        LinearLayout numeroJogo = findViewById(R.id.resul);
        numeroJogo.removeAllViews();


        SQLiteDatabase banco = openOrCreateDatabase("flowers.db", MODE_PRIVATE, null);

        Cursor cursor = banco.rawQuery("SELECT * FROM jogo", null);

        // With an empty jogo table the list stays blank.
        if (cursor.moveToFirst()) {

            do {
                String exp = cursor.getString(1);

                String corr = "#66cc66";
                String erra = "#cc0000";

                String corfont = erra;
                int acerto = cursor.getInt(4);

                if (acerto == 1) {
                    corfont = corr;

                }

                TextView txtExp = new TextView(this);

                TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

                txtExp.setLayoutParams(params);

                txtExp.setText(exp);
                txtExp.setTextSize(30);

                txtExp.setTextColor(Color.parseColor(corfont));
                txtExp.setGravity(Gravity.CENTER);

                numeroJogo.addView(txtExp);

            } while (cursor.moveToNext());
        }
        cursor.close();
        banco.close();


    }

    public void novaPartida(View view) {

        // Starts a new match on the same tipo and number: it clears jogo, re-enables the buttons,
        // zeroes the counters and restarts the timer and the rounds.
        apagarBanco();

        Button btn1B = findViewById(R.id.btResp1);
        Button btn2B = findViewById(R.id.btResp2);
        Button btn3B = findViewById(R.id.btResp3);
        Button btn4B = findViewById(R.id.btResp4);

        btn1B.setEnabled(true);
        btn2B.setEnabled(true);
        btn3B.setEnabled(true);
        btn4B.setEnabled(true);


        fimpartidada = 0;
        medalha = 0;
        rodada = 0;
        pontos = 0;
        erro = 0;


        findViewById(R.id.anumciogande).setVisibility(View.GONE);
        findViewById(R.id.layoutNumero).setVisibility(View.GONE);
        // A new timer replaces the field; the previous one already cancelled itself in onFinish.
        tempo();
        rodadaGame();
    }

    public void apagarBanco() {

        SQLiteDatabase apagar = openOrCreateDatabase("flowers.db", MODE_PRIVATE, null);
        apagar.execSQL("DELETE FROM jogo");
        apagar.close();

    }

    public void sair(View v) {

        fechar++;
        // The first tap only counts; from the second tap on, the activity closes.
        if (fechar >= 2) {
            apagarBanco();
            adView.destroy();
            if (interstitial.isLoaded()) {
                interstitial.show();
            }

            this.finish();
        }

    }

    public void proNumero(View v) {
        apagarBanco();

        Button btn1B = findViewById(R.id.btResp1);
        Button btn2B = findViewById(R.id.btResp2);
        Button btn3B = findViewById(R.id.btResp3);
        Button btn4B = findViewById(R.id.btResp4);

        btn1B.setEnabled(true);
        btn2B.setEnabled(true);
        btn3B.setEnabled(true);
        btn4B.setEnabled(true);

        // Steps one number up; numero() below then reloads the stored best for the new number so
        // medalhas compares against the right row.
        if (numpartida <= 10) {
            numpartida++;
            findViewById(R.id.pronumero).setVisibility(View.VISIBLE);
        }


        if (tipo == 1 || tipo == 2 || tipo == 3 || tipo == 4) {
            numero();
        }
        fimpartidada = 0;
        medalha = 0;
        rodada = 0;
        pontos = 0;
        erro = 0;

        findViewById(R.id.anumciogande).setVisibility(View.GONE);
        findViewById(R.id.layoutNumero).setVisibility(View.GONE);

        tempo();
        rodadaGame();

    }

    public void antNumero(View v) {
        apagarBanco();

        Button btn1B = findViewById(R.id.btResp1);
        Button btn2B = findViewById(R.id.btResp2);
        Button btn3B = findViewById(R.id.btResp3);
        Button btn4B = findViewById(R.id.btResp4);

        btn1B.setEnabled(true);
        btn2B.setEnabled(true);
        btn3B.setEnabled(true);
        btn4B.setEnabled(true);

        // Steps down only from 2, so numpartida does not drop below 1.
        if (numpartida >= 2) {
            numpartida--;
            findViewById(R.id.antnumero).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutNumero).setVisibility(View.GONE);
        }

        if (tipo == 1 || tipo == 2 || tipo == 3 || tipo == 4) {
            numero();
        }

        fimpartidada = 0;
        medalha = 0;
        rodada = 0;
        pontos = 0;
        erro = 0;

        findViewById(R.id.anumciogande).setVisibility(View.GONE);
        findViewById(R.id.layoutNumero).setVisibility(View.GONE);

        tempo();
        rodadaGame();

    }

    public void Hit() {
        float volume = 0.5f;
        // Plays at half volume on both channels, with priority 0, no loop and normal rate.
        soundPool.play(soundID, volume, volume, 0, 0, 1f);
        pontos += 1;
    }

    public void rodadaGame() {

        // Math.random() in [0,1) times 4 plus 1, truncated, gives 1 to 4 with equal chance; for
        // example 0.6 gives 3.4, which becomes 3, multiplication.
        treinarAleatorio = (int) ((Math.random()) * (5 - 1) + 1);
        if (tipo != 0) {
            treinarAleatorio = tipo;
        }

        if (treinarAleatorio == 1) {
            oGameSoma();
        } else if (treinarAleatorio == 2) {
            oGameSub();
        } else if (treinarAleatorio == 3) {
            oGameMult();
        } else if (treinarAleatorio == 4) {
            oGameDiv();
        }

        // Counts questions shown, including the first one from onCreate.
        rodada++;
    }

    public void medalhas() {
        // The score is right minus wrong, for example 25 right and 3 wrong give 22.
        int t = pontos - erro;

        // Saves only when the score beats the stored best and the match has ended.
        if (recorindividual[tipo] < t && fimpartidada == 1) {

            SQLiteDatabase medalhas = openOrCreateDatabase("flowers.db", MODE_PRIVATE, null);

            // Only a score above 20 plays the sound, raises the stored best and sets medalha to 1;
            // the player releases itself when playback completes.
            if (t > 20) {
                MediaPlayer recorte = MediaPlayer.create(this, R.raw.stage_complete);
                recorte.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                recorte.start();

                recorindividual[tipo] = t;
                medalha = 1;
            }

            // The best only grows together with a medal, so a run scoring 20 or less rewrites the
            // row with the values it already holds.
            medalhas.execSQL("UPDATE medalhas SET medalha='" + medalha + "', pontos='" + recorindividual[tipo] + "' WHERE tipo = '" + tipo + "' and numero = '" + numpartida + "'");
            medalhas.close();

        }

    }

    public void oGameSoma() {
        // Reads tipo from the intent again; it is the same value onCreate stored in the tipo
        // field.
        int tipoNumero = getIntent().getIntExtra("tipo", 0);
        if (tipoNumero == 1) {

            int numero = this.numpartida;
            String equacao = String.valueOf(numero);
            // um runs from 0 to 10, so with numpartida 7 the answer falls between 7 and 17; the
            // distractors run from 2 to 21.
            int um = (int) ((Math.random()) * (11 - 0) + 0);
            String principal = String.valueOf(um);
            this.expressao = principal + "+" + equacao;

            this.resposta1Global = (int) ((Math.random()) * (22 - 2) + 2);
            this.resposta2Global = (int) ((Math.random()) * (22 - 2) + 2);
            this.resposta3Global = (int) ((Math.random()) * (22 - 2) + 2);
            this.resposta4Global = (int) ((Math.random()) * (22 - 2) + 2);

            this.result = um + numero;

        } else {
            // Both operands run from 0 to 9, giving sums from 0 to 18.
            int um = (int) ((Math.random()) * (10 - 0) + 0);
            String equacaoUm = String.valueOf(um);

            int dois = (int) ((Math.random()) * (10 - 0) + 0);
            String equacaoDois = String.valueOf(dois);


            this.expressao = equacaoUm + "+" + equacaoDois;

            this.resposta1Global = (int) ((Math.random()) * (22 - 2) + 2);
            this.resposta2Global = (int) ((Math.random()) * (22 - 2) + 2);
            this.resposta3Global = (int) ((Math.random()) * (22 - 2) + 2);
            this.resposta4Global = (int) ((Math.random()) * (22 - 2) + 2);

            this.result = um + dois;

        }
        confereResults();
    }

    public void oGameSub() {
        int tipoN = getIntent().getIntExtra("tipo", 0);
        if (tipoN == 2) {

            int numero = numpartida;
            String subtr = String.valueOf(numero);
            // The minuend runs from numpartida to numpartida+9, so the answer is always 0 to 9;
            // the distractors run from 0 to 8.
            double arredond = (Math.random()) * (10 - 0) + numero;
            int minuendo = (int) arredond;
            String minu = String.valueOf(minuendo);

            this.expressao = minu + "-" + subtr;

            this.resposta1Global = (int) ((Math.random()) * (9 - 0) + 0);
            this.resposta2Global = (int) ((Math.random()) * (9 - 0) + 0);
            this.resposta3Global = (int) ((Math.random()) * (9 - 0) + 0);
            this.resposta4Global = (int) ((Math.random()) * (9 - 0) + 0);
            this.result = minuendo - numero;

        } else {

            int dois = (int) ((Math.random()) * (10 - 0) + 0);
            String subtr = String.valueOf(dois);

            // minuendo nunca menor que o subtraendo
            double arredond = (Math.random()) * (10 - 0) + dois;
            // minuendo lies between dois and dois+9, giving a result from 0 to 9.
            int minuendo = (int) arredond;
            String minu = String.valueOf(minuendo);

            this.expressao = minu + "-" + subtr;

            this.resposta1Global = (int) ((Math.random()) * (9 - 0) + 0);
            this.resposta2Global = (int) ((Math.random()) * (9 - 0) + 0);
            this.resposta3Global = (int) ((Math.random()) * (9 - 0) + 0);
            this.resposta4Global = (int) ((Math.random()) * (9 - 0) + 0);
            this.result = minuendo - dois;

        }
        confereResults();

    }

    public void oGameMult() {
        int tipoN = getIntent().getIntExtra("tipo", 0);
        if (tipoN == 3) {
            // un runs from 0 to 9 and is multiplied by numpartida, for example 6×8 = 48; the
            // distractors run from 1 to 100.
            int un = (int) ((Math.random()) * (10 - 0) + 0);
            int um = this.numpartida;

            String multi = String.valueOf(un);
            String mult = String.valueOf(um);
            this.expressao = multi + "×" + mult;


            this.resposta1Global = (int) ((Math.random()) * (101 - 1) + 1);
            this.resposta2Global = (int) ((Math.random()) * (101 - 1) + 1);
            this.resposta3Global = (int) ((Math.random()) * (101 - 1) + 1);
            this.resposta4Global = (int) ((Math.random()) * (101 - 1) + 1);
            this.result = um * un;

        } else {

            int un = (int) ((Math.random()) * (10 - 0) + 0);
            String multi = String.valueOf(un);

            int dez = (int) ((Math.random()) * (10 - 0) + 0);
            String mult = String.valueOf(dez);

            this.expressao = multi + "×" + mult;

            this.resposta1Global = (int) ((Math.random()) * (101 - 1) + 1);
            this.resposta2Global = (int) ((Math.random()) * (101 - 1) + 1);
            this.resposta3Global = (int) ((Math.random()) * (101 - 1) + 1);
            this.resposta4Global = (int) ((Math.random()) * (101 - 1) + 1);
            this.result = un * dez;
        }
        confereResults();

    }

    public void oGameDiv() {
        int tipoN = getIntent().getIntExtra("tipo", 0);
        if (tipoN == 4) {
            int un = this.numpartida;

            // dez, from 1 to 9, is the quotient; making the dividend dez times the divisor keeps
            // the division exact, so numpartida 7 and dez 3 give 21÷7 = 3.
            int dez = (int) ((Math.random()) * (10 - 1) + 1);

            int dividendo = dez * un;

            this.result = dividendo / un;
            String divid = String.valueOf(dividendo);
            String divisor = String.valueOf(un);

            this.expressao = divid + "÷" + divisor;

            // The distractors run from 1 to 10, covering the possible quotients.
            this.resposta1Global = (int) ((Math.random()) * (11 - 1) + 1);
            this.resposta2Global = (int) ((Math.random()) * (11 - 1) + 1);
            this.resposta3Global = (int) ((Math.random()) * (11 - 1) + 1);
            this.resposta4Global = (int) ((Math.random()) * (11 - 1) + 1);

        } else {

            // quociente runs 1 to 10 and the divisor 1 to 9; the dividend is their product, so
            // result equals quociente, e.g. 4 and 6 give 24÷6 = 4.
            int quociente = (int) ((Math.random()) * (11 - 1) + 1);
            int divisorSorteado = (int) ((Math.random()) * (10 - 1) + 1);

            int dividendo = quociente * divisorSorteado;

            this.result = dividendo / divisorSorteado;

            String divid = String.valueOf(dividendo);
            String divisor = String.valueOf(divisorSorteado);

            this.expressao = divid + "÷" + divisor;

            this.resposta1Global = (int) ((Math.random()) * (11 - 1) + 1);
            this.resposta2Global = (int) ((Math.random()) * (11 - 1) + 1);
            this.resposta3Global = (int) ((Math.random()) * (11 - 1) + 1);
            this.resposta4Global = (int) ((Math.random()) * (11 - 1) + 1);

        }
        confereResults();


    }

    public void confereResults() {

        Button pergunta = findViewById(R.id.pergGame);
        Button btn1 = findViewById(R.id.btResp1);
        Button btn2 = findViewById(R.id.btResp2);
        Button btn3 = findViewById(R.id.btResp3);
        Button btn4 = findViewById(R.id.btResp4);

        pergunta.setTextSize(100);

        pergunta.setText(this.expressao);
        pergunta.setTextColor(Color.parseColor("#FF1CAE"));
        btn1.setBackgroundResource(R.color.corbotao_um);
        btn2.setBackgroundResource(R.color.corbotao_um);
        btn3.setBackgroundResource(R.color.corbotao_um);
        btn4.setBackgroundResource(R.color.corbotao_um);
        pergunta.setBackgroundColor(Color.parseColor("#ffffff"));

        // The slot for the correct answer, 1 to 4 with equal chance; the other three buttons show
        // distractors.
        int posicaoCerta = (int) ((Math.random()) * (5 - 1) + 1);


        //Resposta 1
        if (posicaoCerta == 1) {
            btn1.setText(String.valueOf(this.result));
        } else {
            // A distractor equal to the answer or to an earlier slot is replaced by one above the
            // answer and every earlier slot, so no two buttons show the same number.
            if (this.resposta1Global == this.result) {
                this.resposta1Global = this.result + 1;
                btn1.setText(String.valueOf(this.resposta1Global));
            } else {
                btn1.setText(String.valueOf(this.resposta1Global));
            }
        }

        //Resposta 2
        if (posicaoCerta == 2) {
            btn2.setText(String.valueOf(this.result));
        } else {
            if (this.resposta2Global == this.resposta1Global || this.resposta2Global == this.result) {
                // For example, with result 7 and both resposta1 and resposta2 drawn as 7, slot 1
                // becomes 8 and slot 2 becomes max(7, 8)+1 = 9.
                this.resposta2Global = Math.max(this.result, this.resposta1Global) + 1;
                btn2.setText(String.valueOf(this.resposta2Global));
            } else {
                btn2.setText(String.valueOf(this.resposta2Global));
            }
        }
        //Resposta 3
        if (posicaoCerta == 3) {
            btn3.setText(String.valueOf(this.result));
        } else {
            if (this.resposta3Global == this.resposta2Global || this.resposta3Global == this.resposta1Global || this.resposta3Global == this.result) {
                this.resposta3Global = Math.max(this.result, Math.max(this.resposta1Global, this.resposta2Global)) + 1;
                btn3.setText(String.valueOf(this.resposta3Global));
            } else {
                btn3.setText(String.valueOf(this.resposta3Global));
            }
        }
        //Resposta 4
        if (posicaoCerta == 4) {
            btn4.setText(String.valueOf(this.result));
        } else {
            if (this.resposta4Global == this.resposta3Global || this.resposta4Global == this.resposta2Global || this.resposta4Global == this.resposta1Global || this.resposta4Global == this.result) {
                this.resposta4Global = Math.max(this.result, Math.max(this.resposta1Global, Math.max(this.resposta2Global, this.resposta3Global))) + 1;
                btn4.setText(String.valueOf(this.resposta4Global));
            } else {
                btn4.setText(String.valueOf(this.resposta4Global));
            }
        }

        FrameLayout layoutAtivo = findViewById(R.id.quadroGame);
        // Each new question resets the board's background to white.
        layoutAtivo.setBackgroundColor(Color.parseColor("#ffffff"));
    }

}
