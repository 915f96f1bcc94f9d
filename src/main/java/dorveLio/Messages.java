package dorveLio;

/**
 * Localized strings for the UI, picked by the device locale with English as the fallback.
 */
public class Messages {
  /**
   * Each locale here matches the row of the same index in messages; order matters.
   */
  private static final String[] locales = {
      "en", "fi-FI", "es-ES", "nl-NL"};
  /**
   * Every row must keep the same indices, as callers read entries by number, such as 22 for game
   * over and 23 and 24 for the success and fail texts.
   */
  private static final String[][] messages = {
      //english language
      {
      // main menu 0-5
      "New Game", "Settings",  "High Scores", "Instructions", "About", "Continue", 
      // main menu exit 6-8
      "Back", "More", "Exit", 
      //settings menu 9-13
       "Difficulty", "No Sounds", "Play Sounds", "Vibra: Off", "Vibra: On",
      // about form 14-16
      "Coco Rescue", "Your task is to carry Cocos to the waiting monkey and then came back alive","This game is programmed by Bluelagoon Studio",  
      // OK command 17
      "Confirm",  
      // High score screen 18-20
      "Great Job","Score", "High Score", 
      // Game over screen
      "Out of Time", "Game Over",
      // Success & fail message 23,24
      "Well done! You should harry back, we haven't got the whole day hanging around here in trees. Bring me more Cocos and remember stay alive!",
      "Hey, you came back already. Go on, don't let him wait for the Cocos or he gets angry.",
      // Ready 25
      "Ready" 
      },
      //finnish language
      {
      // main menu 0-5
      "Uusi peli", "Asetukset", "Ennätykset",  "Peliohjeet", "Tietoja pelistä", "Jatka",
      // main menu exit 6-8
      "Poistu", "Jatka", "Poistu",
      //settings menu 9-13
       "Vaikeusaste", "Ei peliääniä", "Peliäänet", "Ei värinää", "Värinä",
      // about form 14-16
      "Coco Rescue", "Tehtävänäsi on kuljettaa kookospähkinä odottavalle Apinalle ja palata ehjänä takaisin","Tämän pelin on toteuttanut Bluelagoon Studio", 
      // OK command 17
      "OK",  
      // High score screen 18-20
      "Pääsit listalle!","Pisteesi", "Ennätys", 
      // Game over screen
      "Aika loppui", "Peli loppui!",
      // Success & fail message 23,24
      "Hyvin tehty. Kiirehdi takaisin, Ei minulla ole koko päivää aikaa odotella täällä puussa, tuo lisää pähkinöitä ja pysy hengissä!",
      "Hei, sinähän saavuit jo, menehän jo äläkä anna hänen odottaa pähkinöita tai hän suuttuu.",
      // Ready 25
      "Valmis" 
      },
      //spanish language
      {
      // main menu 0-5
      "Nuevo Juego", "Opciones", "Puntajes Altas",  "Instrucciones", "Sobre", "Continuar", 
      // main menu exit 6-8
      "Atrás", "Más", "Salir",
      //settings menu 9-13
       "Nivel", "Sonidos Desactivados", "Sonidos Activados", "Vibración: Desactivar", "Vibración: Activar",
      // about form 14-16
      "Coco Rescate", "Tu deber es llevar Cocos al mono quien te espera, y volver a salvo.","Este juego ha sido programado por Bluelagoon Studio", 
      // OK command 17
      "Confirmar",  
      // High score screen 18-20
      "Buen Trabajo","Puntuación", "Récord", 
      // Game over screen
      "Fin de tiempo", "Fin del juego",
      // Success & fail message 23,24
      "Muy Bien! Ahora vuelve con prisa, que no tengo todo el día para esperar. Tráeme más cocos y vuelve a salvo!",
      "Hey, ya volviste. Sigue adelante, no le hagas esperar por sus Cocos o se volverá furioso.",
      // Ready 25
      "Listo" 
      },
      //dutch language
      {// main menu 0-5
      "Nieuw Spel", "Instellingen", "Hoge Scores",  "Instructies", "Info", "Doorgaan", 
      // main menu exit 6-8
      "Terug","Meer", "Exit",
      //settings menu 9-13
       "Moeilijkheid", "Geen geluid", "Speel Geluiden", "Schudden: Uit", "Schudden: Aan",
      // about form 14-16
      "Coco Redding", "Jouw taak is om Coco's naar de wachtende aap te brengen en levend terug te komen", "Dit spel is gemaakt door Bluelagoon Studio", 
      // OK command 17
      "Bevestig",  
      // High score screen 18-20
      "Goed gedaan","Score", "Hoge Score", 
      // Game over screen
      "Tijd is op", "Game Over",
      // Success & fail message 23,24
      "Goed gedaan! Ga snel terug, ik heb niet de hele dag de tijd om hier rond te hangen. Breng mij meer Coco's en onthoud om levend te blijven.",
      "Hee, je bent alweer terug. Kom op, laat hem niet wachten op de Coco's, anders wordt hij boos.",
      // Ready 25
      "Klaar" 
      }
  };
  
  //Get Localized message based on language code 
  public static String localize(int message) {
    // The match is exact, so a locale such as en-US is not found and falls back to the first row.
    String locale = System.getProperty("microedition.locale");
    if (locale == null) {
      // A missing property gets an empty locale, which matches nothing and uses English.
      locale = "";
    }
    int index = -1;
    for (int i = 0; i < locales.length; i++) {
      if (locale.equals(locales[i])) {
        index = i;
        break;
      }
    }
    if (index == -1) {
      return messages[0][message];
    }
    else {
      return messages[index][message];
    }
  }
}
