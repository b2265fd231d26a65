package br.com.galtalor.libraries;

import java.text.Normalizer;

public class Text {

    /**
     * The text without diacritics: "João" gives "Joao".
     */
    public static String removeAccents(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
