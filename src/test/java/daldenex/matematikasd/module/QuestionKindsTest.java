/*
 * Generates many questions of every kind and level straight from tslibModule and checks each one
 * against values computed here from the question text alone. The helpers turn the question HTML
 * into plain text and pull out its numbers. They rebuild what the question asks for with gcd,
 * rounding, Roman numerals, Indonesian number words, rupiah amounts and unit steps.
 * checkRightValue compares that value with the right choice and returns the text the worked steps
 * must contain after their last "Jadi". createAnswerStep is read right after each
 * createRandomQuestion, for the question just drawn.
 */
package daldenex.matematikasd.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import daldenex.matematikasd.lib.tslibAnswer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * For each of the 24 question kinds at each level: four different choices, the right one has the
 * value the question asks for (worked out here from the question text), and the worked steps end
 * at that value.
 */
public class QuestionKindsTest {
    /**
     * Questions drawn per kind and level: 24 kinds × 5 levels × 40 gives 4800 checks.
     */
    static final int REPEAT = 40;

    static String text(String html) {
        // The tag pattern needs a letter, slash or bang after "<", so a bare "<" in a comparison
        // question stays in the text; the entities become the plain signs that the parsers below
        // look for.
        return html.replaceAll("(?s)<head>.*?</head>", "").replaceAll("<[a-zA-Z/!][^>]*>", " ")
                .replace("&nbsp;", " ").replace("&minus;", "-").replace("&times;", "x")
                .replace("&frasl;", "/").replaceAll("\\s+", " ").trim();
    }

    static List<Long> numbers(String s) {
        List<Long> r = new ArrayList<>();
        // Only digit runs are taken, so signs, commas and thousands dots split numbers: "20.000"
        // gives 20 and 0.
        Matcher m = Pattern.compile("\\d+").matcher(s);
        while (m.find()) r.add(Long.parseLong(m.group()));
        return r;
    }

    /**
     * Euclid's algorithm; gcd(0, d) is d, so a zero fraction reduces to 0/1.
     */
    static long gcd(long a, long b) { return b == 0 ? Math.abs(a) : gcd(b, a % b); }

    /** A fraction answer "whole;numerator;denominator" (whole may be "" or "-") as {num, den}, reduced. */
    static long[] fraction(String answer) {
        // "2;1;3" gives 2 × 3 + 1 = 7 over 3, and "-1;1;2" gives -3/2, because the sign is applied
        // after the sum.
        String[] p = answer.split(";");
        boolean negative = p[0].startsWith("-");
        String w = p[0].replace("-", "");
        long whole = w.isEmpty() ? 0 : Long.parseLong(w);
        long den = Long.parseLong(p[2]);
        long num = whole * den + Long.parseLong(p[1]);
        return reduce(negative ? -num : num, den);
    }

    static long[] reduce(long num, long den) {
        long g = gcd(num, den);
        return new long[]{num / g, den / g};
    }

    static long round(long n, String how) {
        // Rounds to the place of the leading digit, or to tens below 10: 347 has place 100, so
        // "atas" gives 400, "bawah" gives 300 and any other wording gives (347 + 50) / 100 × 100 =
        // 300.
        long place = n < 10 ? 10 : (long) Math.pow(10, Long.toString(n).length() - 1);
        if (how.contains("atas")) return (n + place - 1) / place * place;
        if (how.contains("bawah")) return n / place * place;
        return (n + place / 2) / place * place;
    }

    static final String ROMAN = "M CM D CD C XC L XL X IX V IV I";
    static final int[] ROMAN_VALUE = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};

    static String roman(long n) {
        String[] sym = ROMAN.split(" ");
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < sym.length; i++) {
            // Works greedily from the largest value, with the subtractive pairs listed, so 1994
            // becomes M CM XC IV.
            while (n >= ROMAN_VALUE[i]) { s.append(sym[i]); n -= ROMAN_VALUE[i]; }
        }
        return s.toString();
    }

    /** Indonesian number words ("Dua Ribu Lima Ratus") to their value. */
    static long words(String s) {
        String[] ones = {"", "satu", "dua", "tiga", "empat", "lima", "enam", "tujuh", "delapan", "sembilan", "sepuluh", "sebelas"};
        long total = 0, group = 0, last = 0;
        for (String w : s.toLowerCase().trim().split(" +")) {
            int i = Arrays.asList(ones).indexOf(w);
            // A ones word adds its value and is remembered. belas adds 10, puluh adds nine times
            // the remembered value, so "Dua Puluh" is 2 + 18, and ratus adds 99 times it. ribu and
            // juta move the group into the total at their scale, so "Dua Ribu Lima Ratus" gives
            // 2000 + 5 + 495 = 2500.
            if (i > 0) { last = i; group += i; }
            else if (w.equals("belas")) group += 10 - last + last;
            else if (w.equals("puluh")) group += last * 9;
            else if (w.equals("seratus")) group += 100;
            else if (w.equals("ratus")) group += last * 99;
            else if (w.equals("seribu")) total += 1000;
            else if (w.equals("ribu")) { total += group * 1000; group = 0; }
            else if (w.equals("juta")) { total += group * 1000000; group = 0; }
            else throw new AssertionError("not a number word: " + w + " in " + s);
        }
        return total + group;
    }

    static long rupiah(String s) {
        // "Rp 20.000,00" becomes 20000.
        return Long.parseLong(s.replace("Rp", "").replace(",00", "").replace(".", "").trim());
    }

    static final String[] UNITS = {"km", "hm", "dam", "m", "dm", "cm", "mm"};
    static final String[] WEIGHTS = {"kg", "ons", "dag", "g", "dg", "cg", "mg"};

    static int step(String unit) {
        int i = Arrays.asList(UNITS).indexOf(unit);
        // A unit's position in either list is its power of ten below the first unit, so km to m is
        // a step of 3.
        return i >= 0 ? i : Arrays.asList(WEIGHTS).indexOf(unit);
    }

    /** Checks the right choice against the question; returns the text the steps must end at. */
    static String checkRightValue(int kind, String q, String[] choices, int right) {
        String a = choices[right];
        List<Long> n = numbers(q);
        switch (kind) {
            // Cases 1 to 4 read the two operands in order; for 4 the choice times the divisor must
            // equal the dividend exactly.
            case 1: assertEquals(q, n.get(0) + n.get(1), Long.parseLong(a)); break;
            case 2: assertEquals(q, n.get(0) - n.get(1), Long.parseLong(a)); break;
            case 3: assertEquals(q, n.get(0) * n.get(1), Long.parseLong(a)); break;
            case 4: assertEquals(q, (long) n.get(0), n.get(1) * Long.parseLong(a)); break;
            case 5: {
                int fits = 0;
                for (int i = 0; i < choices.length; i++) {
                    long c = Long.parseLong(choices[i]);
                    boolean ok;
                    // A sequence with a gap gets the choice added and must have one common
                    // difference once sorted; two numbers ask for a value between them; one number
                    // asks for a smaller value if the text has "kecil" or "<", else for a larger
                    // one.
                    if (q.contains("...") && q.contains(",")) {
                        List<Long> seq = numbers(q);
                        seq.add(c);
                        seq.sort(null);
                        ok = true;
                        for (int j = 2; j < seq.size(); j++) ok &= seq.get(j) - seq.get(j - 1) == seq.get(1) - seq.get(0);
                    } else if (n.size() == 2) {
                        ok = c > n.get(0) && c < n.get(1);
                    } else if (q.contains("kecil") || q.contains("<")) {
                        ok = c < n.get(0);
                    } else {
                        ok = c > n.get(0);
                    }
                    if (ok) fits++;
                    if (i == right) assertTrue(q + " " + a, ok);
                }
                // Exactly one of the four choices may fit.
                assertEquals(q + " " + Arrays.toString(choices), 1, fits);
                break;
            }
            case 6:
            case 7: {
                // Each "number unit" pair is scaled to the unit after "...": "2 km 3 m = ... m"
                // gives 2 × 10³ + 3 = 2003.
                Matcher m = Pattern.compile("(\\d+) (\\w+)").matcher(q.replace("= ...", ""));
                String target = q.substring(q.indexOf("...") + 3).trim();
                double sum = 0;
                while (m.find()) sum += Long.parseLong(m.group(1)) * Math.pow(10, step(target) - step(m.group(2)));
                assertEquals(q, sum, Long.parseLong(a), 1e-9);
                break;
            }
            case 8: {
                // Money questions take four forms: words to figures, a spoken total divided by the
                // spoken value after "lembar", a missing word in a spoken amount, and a bill of
                // kilogram quantities priced in rupiah.
                if (q.contains("ditulis dengan angka")) {
                    assertEquals(q, words(q.substring(0, q.indexOf("Rupiah"))), rupiah(a));
                } else if (q.contains("lembar")) {
                    long total = words(q.substring(0, q.indexOf("Rupiah")));
                    long note = words(q.substring(q.indexOf("lembar") + 6, q.lastIndexOf("an")));
                    assertEquals(q, total / note, Long.parseLong(a));
                } else if (q.contains("dibaca")) {
                    String said = q.substring(q.indexOf("dibaca") + 6, q.lastIndexOf("Rupiah")).replace("....", a);
                    assertEquals(q + " " + a, rupiah(q.substring(0, q.indexOf("dibaca"))), words(said));
                } else {
                    Matcher m = Pattern.compile("Rp [\\d.]+,00").matcher(q);
                    List<Long> prices = new ArrayList<>();
                    while (m.find()) prices.add(rupiah(m.group()));
                    // Quantities directly after "Harga " are skipped; the rest pair with the
                    // listed prices in order.
                    Matcher k = Pattern.compile("(?<!Harga )(\\d+) kg").matcher(q);
                    long total = 0;
                    for (int i = 0; k.find(); i++) total += Long.parseLong(k.group(1)) * prices.get(i);
                    assertEquals(q, total, rupiah(a));
                }
                break;
            }
            case 9: assertEquals(q, 4 * n.get(0), Long.parseLong(a)); break;
            case 10: assertEquals(q, 2 * (n.get(0) + n.get(1)), Long.parseLong(a)); break;
            case 11: assertEquals(q, roman(n.get(0)), a); break;
            case 12: assertEquals(q, q.substring(0, q.indexOf(" =")), roman(Long.parseLong(a))); break;
            case 13:
            case 14: {
                long g = n.get(0), l = n.get(0);
                // Folds gcd and lcm over all the numbers, so 4 and 6 give 2 and 12.
                for (long x : n) { g = gcd(g, x); l = l / gcd(l, x) * x; }
                assertEquals(q, kind == 13 ? g : l, Long.parseLong(a));
                break;
            }
            case 15: assertEquals(q, round(n.get(0), q), Long.parseLong(a)); break;
            case 16: {
                // Both operands are rounded the same way before the sign found in the text is
                // applied.
                long x = round(n.get(0), q), y = round(n.get(1), q);
                long r = q.contains(" + ") ? x + y : q.contains(" - ") ? x - y : q.contains(" x ") ? x * y : x / y;
                assertEquals(q, r, Long.parseLong(a));
                break;
            }
            case 17: {
                assertEquals(q, Arrays.toString(reduce(n.get(0), n.get(1))), Arrays.toString(fraction(a)));
                String[] p = a.split(";");
                // The answer must be reduced and proper, unless it is a whole number over 1.
                assertTrue(q + " " + a, Long.parseLong(p[1]) < Long.parseLong(p[2]) || p[2].equals("1"));
                break;
            }
            case 18: {
                // Mixed to improper: "2 1/3" must be answered ";7;3", with an empty whole part.
                long[] expected = reduce(n.get(0) * n.get(2) + n.get(1), n.get(2));
                assertEquals(q, ";" + expected[0] + ";" + expected[1], a);
                break;
            }
            case 19: case 20: case 21: case 22: {
                // Read as p/r op s/t: kinds 19 to 22 add, subtract, multiply and divide.
                long p = n.get(0), r = n.get(1), s = n.get(2), t = n.get(3);
                long[] e = kind == 19 ? reduce(p * t + s * r, r * t) : kind == 20 ? reduce(p * t - s * r, r * t)
                        : kind == 21 ? reduce(p * s, r * t) : reduce(p * t, r * s);
                assertEquals(q + " " + a, Arrays.toString(e), Arrays.toString(fraction(a)));
                break;
            }
            // For 23 the answer is the percentage that n0 is of n1; for 24 it is n0 percent of n1,
            // and both must be exact.
            case 23: assertEquals(q, n.get(0) * 100, n.get(1) * Long.parseLong(a)); break;
            case 24: assertEquals(q, n.get(0) * n.get(1), 100 * Long.parseLong(a)); break;
        }
        // For the other kinds the steps must contain the answer with its separators dropped, so
        // ";7;3" is looked for as "73".
        if (kind == 5) return q.contains(",") ? "=" + a + ")" : "Pilihan jawaban " + a + " BENAR";
        return a.replace(";", "");
    }

    @Test
    public void everyKindAtEveryLevelHasItsRightValueAmongFourChoices() {
        for (int kind = 1; kind <= 24; kind++) {
            tslibModule module = new tslibModule(String.format("%03d", kind), 16, true);
            // Records each of the four positions where the right choice appeared.
            boolean[] rightSeenAt = new boolean[4];
            for (int level = 1; level <= 5; level++) {
                for (int i = 0; i < REPEAT; i++) {
                    tslibAnswer answer = module.createRandomQuestion(level);
                    String q = text(answer.strquestion);
                    // The four choices must stay four as a set, so no two may be equal.
                    assertEquals(q, 4, new HashSet<>(Arrays.asList(answer.answer)).size());
                    rightSeenAt[answer.rightanswer] = true;
                    String end = checkRightValue(kind, q, answer.answer, answer.rightanswer);

                    String steps = text(module.createAnswerStep()).replace(" ", "");
                    // With no "Jadi", lastIndexOf gives -1 and the whole steps text is searched.
                    int jadi = steps.lastIndexOf("Jadi");
                    assertTrue(kind + ": " + q + " steps: " + steps,
                            steps.substring(Math.max(jadi, 0)).contains(end.replace(" ", "")));
                }
            }
            assertEquals("kind " + kind + " puts the right choice everywhere", "[true, true, true, true]", Arrays.toString(rightSeenAt));
        }
    }

    @Test
    public void missingMoneyWordIsAWordEvenWhereTheSpokenAmountHasDoubleSpaces() {
        // "Dua Puluh Ribu" (20.000) comes from the number words with two spaces before "Ribu".
        tslibModule module = new tslibModule("008", 16, true);
        int seen = 0;
        // Stops after 60 matching questions, with 100000 draws as the cap; the final check needs
        // all 60.
        for (int i = 0; i < 100000 && seen < 60; i++) {
            tslibAnswer answer = module.createRandomQuestion(5);
            String q = text(answer.strquestion);
            // Only round amounts, a digit followed by 0.000 such as 20.000, are checked.
            if (q.matches("Rp \\d0\\.000,00 dibaca.*")) {
                seen++;
                assertFalse(q, answer.answer[answer.rightanswer].isEmpty());
                checkRightValue(8, q, answer.answer, answer.rightanswer);
            }
        }
        assertEquals(60, seen);
    }
}
