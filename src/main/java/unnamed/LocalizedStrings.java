/*
 * Builds the UI strings for one of six locales, or lists the locale codes, in one pass over fixed
 * positions. Each locale block fills its slot with its code when listing, with a fresh
 * LocalizedStrings when the requested code matches, and otherwise leaves it null. The returned
 * array always has six entries, and the code at index i in the listing names the strings found at
 * index i in a lookup, so callers can match the two by position.
 */
package unnamed;

/**
 * Contains localized strings for the application.
 * Instances are created by the forLocale() static method.
 */
public final class LocalizedStrings {
	/**
	 * Application description.
	 */
	public String description;
	
	/**
	 * Text on the exit button.
	 */
	public String exitLabel;
	
	/**
	 * Text on the back button.
	 */
	public String backLabel;
	
	/**
	 * Names of the sounds.
	 */
	public String[] soundNames;
	
	/**
	 * Returns one entry for each supported locale, in the order en, de, fr,
	 * it, es, pt.
	 * 
	 * @param listCodes
	 *            <code>true</code> to fill every entry with the locale code
	 * @param localeCode
	 *            locale for which to return strings; only read when
	 *            <code>listCodes</code> is <code>false</code>
	 * @return the locale codes if <code>listCodes</code> is
	 *         <code>true</code>; otherwise the localized strings in the entry
	 *         of the given locale and <code>null</code> in all other entries
	 */
	public static Object[] forLocale(boolean listCodes,
		String localeCode) {
		// English
		Object english = listCodes ? "en" : null;
		// With listCodes false, localeCode must be non-null because equals is called on it. The
		// match is exact and case-sensitive, so a code such as "EN" or "en-US" matches no block
		// and every entry comes back null.
		if (!listCodes && localeCode.equals("en")) {
			// A new object is built on every matching call; nothing is cached between calls.
			LocalizedStrings englishStrings = new LocalizedStrings();
			String englishExitLabel = "EXIT";
			String englishBackLabel = "BACK";
			
			// The description holds embedded \n breaks, and one pair forms an empty line before
			// the info lines.
			englishStrings.description = "Use navigation keys to enter and exit " +
				"the application and to select and play different sounds.\n" +
				"\nInfo and support:\n" +
				"Make Some Noise: Human Sounds\n" +
				"www.soundstudio.example\n" +
				"(c) 2012 Sound Studio Ltd.\n" +
				"Version 1.12.4";
			englishStrings.exitLabel = englishExitLabel;
			englishStrings.backLabel = englishBackLabel;
			// Sound names are indexed by position, and every locale here lists twelve in the same
			// order, so index n refers to the same sound in any language. ResourceInfo.getLabel
			// reads them this way, so adding a sound means adding a name at the same position in
			// all six lists.
			englishStrings.soundNames = new String[] {"SCREAM", "SUCK", "OHHH",
				"BURP", "CLAP", "COUGH", "DRINK", "FART", "HEART", "KISS",
				"SNORE", "WALK"};
			english = englishStrings;
		}
		
		// German
		Object german = listCodes ? "de" : null;
		// Each later block repeats the English pattern with its own code and texts, and a block
		// runs only when its code matches, so at most one entry is non-null.
		if (!listCodes && localeCode.equals("de")) {
			LocalizedStrings germanStrings = new LocalizedStrings();
			String germanExitLabel = "AUSGANG";
			String germanBackLabel = "ZUR\u00DCCK";
			
			germanStrings.description = "Benutze Navigationstasten um die " +
				"Applikation zu aktivieren oder zu verlassen und w\u00E4hle" +
				" und spiel verschiedene menschliche Ger\u00E4usche.\n" +
				"\nInfo und Unterst\u00FCtzung:\n" +
				"Make Some Noise: Human Sounds\n" +
				"www.soundstudio.example\n" +
				"(c) 2012 Sound Studio Ltd.\n" +
				"Version 1.12.4";
			germanStrings.exitLabel = germanExitLabel;
			germanStrings.backLabel = germanBackLabel;
			germanStrings.soundNames = new String[] {"SCHREI", "SAUGEN",
				"OHHH", "R\u00DCLPSEN", "KLAPS", "HUSTEN", "TRINK", "FURZ",
				"HERZ", "KUSS", "SCHNARCHER", "SCHRITTE"};
			german = germanStrings;
		}
		
		// French
		Object french = listCodes ? "fr" : null;
		if (!listCodes && localeCode.equals("fr")) {
			LocalizedStrings frenchStrings = new LocalizedStrings();
			String frenchExitLabel = "SORTIR";
			String frenchBackLabel = "RETOUR";
			
			frenchStrings.description = "Utilise les touches de navigation pour " +
				"entrer et sortir de l'application et aussi pour s\u00E9lectionner " +
				"et jouer des sons diff\u00E9rents.\n" +
				"\nInfo et support:\n" +
				"Make Some Noise: Human Sounds\n" +
				"www.soundstudio.example\n" +
				"(c) 2012 Sound Studio Ltd.\n" +
				"Version 1.12.4";
			frenchStrings.exitLabel = frenchExitLabel;
			frenchStrings.backLabel = frenchBackLabel;
			frenchStrings.soundNames = new String[] {"HURLER", "TETER", "OHHH",
				"ERUCTER", "ACCLAMER", "TOUSSER", "BOIRE", "PETER", "COEUR",
				"EMBRASSER", "RONFLER", "BALADER"};
			french = frenchStrings;
		}
		
		// Italian
		Object italian = listCodes ? "it" : null;
		if (!listCodes && localeCode.equals("it")) {
			LocalizedStrings italianStrings = new LocalizedStrings();
			String italianExitLabel = "ESCI";
			String italianBackLabel = "INDIETRO";
			
			italianStrings.description = "Utilizzare i tasti di navigazione per " +
				"entrare e uscire dall'applicazione e di selezionare e " +
				"riprodurre suoni diversi.\n" +
				"\nInformazioni e supporto:\n" +
				"Make Some Noise: Human Sounds\n" +
				"www.soundstudio.example\n" +
				"(c) 2012 Sound Studio Ltd.\n" +
				"Versione 1.12.4";
			italianStrings.exitLabel = italianExitLabel;
			italianStrings.backLabel = italianBackLabel;
			italianStrings.soundNames = new String[] {"URLO", "SUCCHIO",
				"OHHH", "RUTTO", "APPLAUSO", "TOSSE", "BERE", "SCOREGGIA",
				"CUORE", "BACIO", "RUSSARE", "CAMMINARE"};
			italian = italianStrings;
		}
		
		// Spanish
		Object spanish = listCodes ? "es" : null;
		if (!listCodes && localeCode.equals("es")) {
			LocalizedStrings spanishStrings = new LocalizedStrings();
			String spanishExitLabel = "SALIR";
			String spanishBackLabel = "VOLVER";
			
			spanishStrings.description = "Usa las teclas de navegaci\u00F3n " +
				"para entrar y salir de la aplicaci\u00F3n y para elegir y " +
				"escuchar diferentes sonidos.\n" +
				"\nInfo y soporte:\n" +
				"Make Some Noise: Human Sounds\n" +
				"www.soundstudio.example\n" +
				"(c) 2012 Sound Studio Ltd.\n" +
				"Version 1.12.4";
			spanishStrings.exitLabel = spanishExitLabel;
			spanishStrings.backLabel = spanishBackLabel;
			spanishStrings.soundNames = new String[] {"CHILLIDO", "ASPIRACI\u00D3N",
				"OHHH", "ERUCTO", "APLAUSO", "TOS", "BEBER", "PEDO", "CORAZ\u00D3N",
				"BESO", "RONQUIDO", "ANDAR"};
			spanish = spanishStrings;
		}
		
		// Portuguese
		Object portuguese = listCodes ? "pt" : null;
		if (!listCodes && localeCode.equals("pt")) {
			LocalizedStrings portugueseStrings = new LocalizedStrings();
			String portugueseExitLabel = "SAIR";
			String portugueseBackLabel = "VOLTAR";
			
			portugueseStrings.description = "Usa as teclas de navega\u00E7\u00E3o " +
				"para entrar e sair da aplica\u00E7\u00E3o e para selecionar os " +
				"diferentes sons.\n" +
				"\nInfo e apoio:\n" +
				"Make Some Noise: Human Sounds\n" +
				"www.soundstudio.example\n" +
				"(c) 2012 Sound Studio Ltd.\n" +
				"Vers\u00E3o 1.12.4";
			portugueseStrings.exitLabel = portugueseExitLabel;
			portugueseStrings.backLabel = portugueseBackLabel;
			portugueseStrings.soundNames = new String[] {"GRITAR", "CHUPAR",
				"OHHH", "ARROTAR", "PALMAS", "TOSSIR", "BEBER", "PEIDO",
				"CORA\u00C7AO", "BEIJO", "RESSONAR", "ANDAR"};
			portuguese = portugueseStrings;
		}
		
		// The order of the six variables here fixes the positions, so adding a locale means adding
		// a block and a slot in the same place.
		return new Object[] {english, german, french,
			italian, spanish, portuguese};
	}
}
