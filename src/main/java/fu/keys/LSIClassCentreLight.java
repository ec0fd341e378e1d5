/*
 * Builds a fixed, process-wide table of LSI classes. Each class is an inclusive integer range with
 * a symbolic token and a German description, and a parent's range encloses its children's, as ORG
 * 10000000–19999999 encloses COUNTRY 11000000–11999999. The static block calls def once per class,
 * and def writes each class into two maps at once: token to range, and range start to token and
 * description. The public methods only read those maps, going from a token to its start or end, or
 * from an exact start back to token or description. No lookup searches for the range that contains
 * an arbitrary value.
 */
package fu.keys;

import java.util.HashMap;

/** Maps LSI class tokens to their numeric ranges and descriptions, and class start values back to token and description. */
public class LSIClassCentreLight {

  /**
   * Maps a token to a two-element array with the start at index 0 and the inclusive end at index
   * 1. Only def writes to it, and only while the class initializes. After that, lsiClassRange
   * reads it directly, and lsiClass and lsiClassEndRange read it through lsiClassRange. Keys match
   * by String.equals, so case and spelling must be exact: "route" finds nothing, while "ROUTE"
   * finds {16110000, 16119999}. Because put replaces, a token passed to def twice would keep only
   * its last range.
   */
  private static HashMap<String, int[]> token2range = new HashMap<String, int[]>();
  /**
   * Maps a range start, boxed as an Integer, to a two-element array with the token at index 0 and
   * the description at index 1. Only starts are keys: for ROUTE the key 16110000 exists, but
   * 16110005, which lies inside ROUTE's range, has no entry. The end of a range is not kept here
   * at all. If two definitions shared a start, only the later pair would remain in this map, while
   * token2range would still hold both tokens.
   */
  private static HashMap<Integer, String[]> lsi2strings = new HashMap<Integer, String[]>();

  static {

    // Static initializers run in source order, so this block runs after the two map fields above
    // have been assigned. If it were moved above them, the first def call would meet a null map
    // and class initialization would fail. UNDEF starts at 0, so classToken(0) returns "UNDEF".
    // The values 1 through 9999999 lie inside its range but have no keys of their own, so
    // classToken throws for them.
    LSIClassCentreLight.def(0, 9999999, "UNDEF", "nicht belegt");
    // ORG spans ten million values, and each class defined from here through the CAPTION group
    // falls inside it by number: countries, regions, cities, postal areas, virtual lines and
    // captions. No parent link is stored anywhere. Whether a value v belongs under ORG is found
    // only by comparing it with the two ends that lsiClass and lsiClassEndRange report, 10000000
    // <= v <= 19999999.
    LSIClassCentreLight.def(10000000, 19999999, "ORG", "Organisatorisches Objekt (unspezifiziert)");

    // COUNTRY fills a full one-million block, a tenth of ORG's width, so lsiClass("COUNTRY") gives
    // 11000000 and lsiClassEndRange("COUNTRY") gives 11999999. It has no children in this table,
    // so every value between these ends except the start itself has no token.
    LSIClassCentreLight.def(11000000, 11999999, "COUNTRY", "Land");
    // Non-ASCII letters in descriptions are written as Unicode escapes, which the Java compiler
    // turns into the characters themselves before parsing, so className returns the real letters
    // rather than backslash sequences. LARGEREGION holds three children of 100000 values each,
    // starting at 12100000, 12200000 and 12300000. Values from 12400000 to 12999999 fall only
    // under LARGEREGION.
    LSIClassCentreLight.def(12000000, 12999999, "LARGEREGION", "Gr\u00f6\u00dfere Region (unspezifiziert)");
    LSIClassCentreLight.def(12100000, 12199999, "BUNDESLAND", "Bundesland");
    LSIClassCentreLight.def(12200000, 12299999, "REGBEZ", "Regierungsbezirk");
    LSIClassCentreLight.def(12300000, 12399999, "REGION", "Region");
    // CITY_ALL spans 13000000–13999999, and its three children take the first three 100000-wide
    // blocks, ending with STADT_GEMEINDE at 13399999. STADTTEIL, defined right after, starts at
    // 14000000, so it is a sibling of CITY_ALL under ORG, not its child. The order of the def
    // calls plays no part in that; only the numbers do.
    LSIClassCentreLight.def(13000000, 13999999, "CITY_ALL", "Stadt,Landkreis, Gemeinde (unspezifiziert)");
    LSIClassCentreLight.def(13100000, 13199999, "KREISFREIE_STADT_LANDKREIS", "Kreisfreie Stadt, Landkreis");
    LSIClassCentreLight.def(13200000, 13299999, "AMTSGEMEINDE", "Amtsgemeinde");
    LSIClassCentreLight.def(13300000, 13399999, "STADT_GEMEINDE", "Stadt, Gemeinde");
    LSIClassCentreLight.def(14000000, 14999999, "STADTTEIL", "Stadtteil");

    // POSTALAREA repeats the same layout, a one-million parent at 15000000 with children of 100000
    // values, so lsiClassRange("ADDRESS_LINE") returns {15300000, 15399999}. Tokens are stored
    // exactly as written, so ADRESS_AREA below can only be looked up under that spelling.
    LSIClassCentreLight.def(15000000, 15999999, "POSTALAREA", "Post- und Adressbereich (unspezifiziert)");
    LSIClassCentreLight.def(15100000, 15199999, "POSTLEITZAHLBEREICH", "Postleitzahlbereich");
    LSIClassCentreLight.def(15200000, 15299999, "ADDRESS_POINT", "Adress-Punkt");
    LSIClassCentreLight.def(15300000, 15399999, "ADDRESS_LINE", "Adress-Linie");
    LSIClassCentreLight.def(15400000, 15499999, "ADRESS_AREA", "Adress-Fl\u00e4che");

    // Nesting reaches five levels here. ROUTE_BUS 16113000–16113999 lies in ROUTE
    // 16110000–16119999, which lies in VIRTPATH 16100000–16199999, then in VIRTLINE
    // 16000000–16999999, then in ORG. Each level in this chain is ten times narrower than the one
    // above it: 1000 against 10000 against 100000 values.
    LSIClassCentreLight.def(16000000, 16999999, "VIRTLINE", "Virtueller Linienzug");
    LSIClassCentreLight.def(16100000, 16199999, "VIRTPATH", "Virtueller Pfad");
    LSIClassCentreLight.def(16110000, 16119999, "ROUTE", "Route");
    // The nine ROUTE children take consecutive 1000-wide blocks from 16111000. The last one,
    // ROUTE_POWER, ends at 16119999, the same value as ROUTE's own end. The only values in ROUTE's
    // range that no child covers are 16110000–16110999.
    LSIClassCentreLight.def(16111000, 16111999, "ROUTE_TRAIN", "Zugroute");
    LSIClassCentreLight.def(16112000, 16112999, "ROUTE_TRAM", "Tramroute");
    LSIClassCentreLight.def(16113000, 16113999, "ROUTE_BUS", "Busroute");
    LSIClassCentreLight.def(16114000, 16114999, "ROUTE_HIKING", "Wanderroute");
    LSIClassCentreLight.def(16115000, 16115999, "ROUTE_ROAD", "Stra\u00dfenroute");
    LSIClassCentreLight.def(16116000, 16116999, "ROUTE_BICYCLE", "Fahrradroute");
    LSIClassCentreLight.def(16117000, 16117999, "ROUTE_FOOT", "Fu\u00dfroute");
    LSIClassCentreLight.def(16118000, 16118999, "ROUTE_DETOUR", "Umleitung");
    LSIClassCentreLight.def(16119000, 16119999, "ROUTE_POWER", "Energieroute");
    // HAUSNUMMERNFOLGE, NAHVERKEHRSLINIE and NAHVERKEHRSLINIE_BUS are siblings of ROUTE, each
    // 10000 wide inside VIRTPATH. By number, NAHVERKEHRSLINIE_BUS at 16140000 is not inside
    // NAHVERKEHRSLINIE's 16130000–16139999. className(16140000) returns the description exactly as
    // given on its def line.
    LSIClassCentreLight.def(16120000, 16129999, "HAUSNUMMERNFOLGE", "Hausnummernfolge");
    LSIClassCentreLight.def(16130000, 16139999, "NAHVERKEHRSLINIE", "Nahverkehrslinie");
    LSIClassCentreLight.def(16140000, 16149999, "NAHVERKEHRSLINIE_BUS", "NAHVERKEHRSLINIE");
    // GRENZE opens a second branch of VIRTLINE at 16200000. It has five children of 10000 values
    // each, from STADTTEILGRENZE at 16210000 to LANDESGRENZE, which ends at 16259999. The values
    // 16260000 to 16299999 belong only to GRENZE.
    LSIClassCentreLight.def(16200000, 16299999, "GRENZE", "Grenze (unspezifiziert)");
    LSIClassCentreLight.def(16210000, 16219999, "STADTTEILGRENZE", "Stadtteilgrenze");
    LSIClassCentreLight.def(16220000, 16229999, "STADT_LANDKREISGRENZE", "Stadt,Landkreisgrenze");
    LSIClassCentreLight.def(16230000, 16239999, "REGBEZ_GRENZE", "Regierungsbezirksgrenze");
    LSIClassCentreLight.def(16240000, 16249999, "BUNDESLANDGRENZE", "Bundeslandgrenze");
    LSIClassCentreLight.def(16250000, 16259999, "LANDESGRENZE", "Landesgrenze");

    // CAPTION's thirteen children start at 17000000 plus k times 10000, for k from 1 to 13. So
    // BESCHRIFTUNG_VORORT, at k = 10, begins at 17100000, and BESCHRIFTUNG_KLEININSEL, at k = 13,
    // ends at 17139999. Values from 17140000 up to 17999999 belong to CAPTION alone.
    LSIClassCentreLight.def(17000000, 17999999, "CAPTION", "Beschriftung (unspezifiziert)");
    LSIClassCentreLight.def(17010000, 17019999, "BESCHRIFTUNG_KONTINENT", "Beschriftung Kontinent");
    LSIClassCentreLight.def(17020000, 17029999, "BESCHRIFTUNG_STAAT", "Beschriftung Staat");
    LSIClassCentreLight.def(17030000, 17039999, "BESCHRIFTUNG_BUNDESLAND", "Beschriftung Bundesland");
    LSIClassCentreLight.def(17040000, 17049999, "BESCHRIFTUNG_REGION", "Beschriftung Region");
    LSIClassCentreLight.def(17050000, 17059999, "BESCHRIFTUNG_LANDKREIS", "Beschriftung Landkreis");
    LSIClassCentreLight.def(17060000, 17069999, "BESCHRIFTUNG_STADT", "Beschriftung Stadt");
    LSIClassCentreLight.def(17070000, 17079999, "BESCHRIFTUNG_KLEINSTADT", "Beschriftung Kleinstadt");
    LSIClassCentreLight.def(17080000, 17089999, "BESCHRIFTUNG_STADTTEIL", "Beschriftung Stadtteil");
    LSIClassCentreLight.def(17090000, 17099999, "BESCHRIFTUNG_DORF", "Beschriftung Dorf");
    LSIClassCentreLight.def(17100000, 17109999, "BESCHRIFTUNG_VORORT", "Beschriftung Vorort");
    LSIClassCentreLight.def(17110000, 17119999, "BESCHRIFTUNG_LOKALITAET", "Beschriftung Lokalit\u00e4t");
    LSIClassCentreLight.def(17120000, 17129999, "BESCHRIFTUNG_INSEL", "Beschriftung Insel");
    LSIClassCentreLight.def(17130000, 17139999, "BESCHRIFTUNG_KLEININSEL", "Beschriftung Kleininsel");

    // INHABITED is the second top-level block, 20000000–29999999, and every class defined from
    // here down to UNBENUTZT lies inside it. LAENDLICH, BUEROGEBAEUDE and UNBENUTZT start in the
    // 21 million range, but they are still covered by this end value.
    LSIClassCentreLight.def(20000000, 29999999, "INHABITED", "Bebaute Fl\u00e4che (unspezifiziert)");

    // RESIDENTIAL holds three 10000-wide children. Whether a value is some kind of building can be
    // tested against BUILDING's ends, 20120000 and 20129999, which cover its seventeen sub-kinds
    // below.
    LSIClassCentreLight.def(20100000, 20199999, "RESIDENTIAL", "Wohngebiet (unspezifiziert)");
    LSIClassCentreLight.def(20110000, 20119999, "BUILDINGAREA", "Baugebiet");

    LSIClassCentreLight.def(20120000, 20129999, "BUILDING", "Geb\u00e4ude");
    // BUILDING's children are 100 wide and run from 20120100 to 20121799 in steps of 100, so
    // GARAGE is 20120400–20120499. The first hundred values, 20120000–20120099, belong only to
    // BUILDING, and classToken(20120000) returns "BUILDING".
    LSIClassCentreLight.def(20120100, 20120199, "RESIDENTIAL_BUILDING", "Wohngeb\u00e4ude");
    LSIClassCentreLight.def(20120200, 20120299, "HOUSE", "Haus");
    LSIClassCentreLight.def(20120300, 20120399, "CARPORT", "Carport");
    LSIClassCentreLight.def(20120400, 20120499, "GARAGE", "Garage");
    LSIClassCentreLight.def(20120500, 20120599, "GARAGES", "Garages");
    LSIClassCentreLight.def(20120600, 20120699, "APPARTEMENTS", "Appartements");
    LSIClassCentreLight.def(20120700, 20120799, "TERRACE", "Reihenh\u00e4user");
    LSIClassCentreLight.def(20120800, 20120899, "DETACHED", "Einzelhaus");
    LSIClassCentreLight.def(20120900, 20120999, "INDUSTRIAL_BUILDING", "Industriegeb\u00e4ude");
    LSIClassCentreLight.def(20121000, 20121099, "COMMERCIAL_BUILDING", "Handelsgeb\u00e4ude");
    LSIClassCentreLight.def(20121100, 20121199, "SCHOOL_BUILDING", "Schulgeb\u00e4ude");
    LSIClassCentreLight.def(20121200, 20121299, "FARM_BUILDING", "Bauernhaus");
    LSIClassCentreLight.def(20121300, 20121399, "BARN_BUILDING", "Scheune");
    LSIClassCentreLight.def(20121400, 20121499, "SHED", "Schuppen");
    LSIClassCentreLight.def(20121500, 20121599, "HUT", "H\u00fctte");
    LSIClassCentreLight.def(20121600, 20121699, "UNTERSTAND", "Unterstand");
    LSIClassCentreLight.def(20121700, 20121799, "GEWAECHSHAUS", "Gew\u00e4chshaus");
    // BUILDING_PART is a sibling of BUILDING inside RESIDENTIAL, with children of 1000 values
    // each. classStrings(20133000) returns the pair for ELEVATOR, while classStrings(20133001)
    // returns null because only starts are keys.
    LSIClassCentreLight.def(20130000, 20139999, "BUILDING_PART", "Geb\u00e4udeteil");
    LSIClassCentreLight.def(20131000, 20131999, "BUILDING_ENTRANCE", "Geb\u00e4udeeingang");
    LSIClassCentreLight.def(20132000, 20132999, "ROOF", "\u00dcberdach");
    LSIClassCentreLight.def(20133000, 20133999, "ELEVATOR", "Fahrstuhl");
    LSIClassCentreLight.def(20134000, 20134999, "DOOR", "T\u00fcr");

    // ACADEMIC shows four nested levels under INHABITED. GYMNASIUM 20212100–20212199 lies in
    // GRUND_SEKUNDARSCHULE 20212000–20212999, which lies in EDUCATION 20210000–20219999, which
    // lies in ACADEMIC 20200000–20299999. BERUFSSCHULE and BESONDERE_SCHULE are siblings of
    // GRUND_SEKUNDARSCHULE inside EDUCATION.
    LSIClassCentreLight.def(20200000, 20299999, "ACADEMIC", "\u00d6ffentliche Forschungs- und Bildungsst\u00e4tte (unspezifiziert)");
    LSIClassCentreLight.def(20210000, 20219999, "EDUCATION", "\u00d6ffentliche Bildungsst\u00e4tte (unspezifiziert)");
    LSIClassCentreLight.def(20211000, 20211999, "UNIVERSITY", "Hochschule");
    LSIClassCentreLight.def(20212000, 20212999, "GRUND_SEKUNDARSCHULE", "Grund- und Sekundarschule (unspezifiziert)");
    LSIClassCentreLight.def(20212100, 20212199, "GYMNASIUM", "Gymnasium");
    LSIClassCentreLight.def(20212200, 20212299, "REALSCHULE", "Realschule");
    LSIClassCentreLight.def(20212300, 20212399, "HAUPTSCHULE", "Hauptschule");
    LSIClassCentreLight.def(20212400, 20212499, "GRUNDSCHULE", "Grundschule");
    LSIClassCentreLight.def(20213000, 20213999, "BERUFSSCHULE", "Berufsschule");
    LSIClassCentreLight.def(20214000, 20214999, "BESONDERE_SCHULE", "Besondere Schule (unspezifiziert)");
    LSIClassCentreLight.def(20214100, 20214199, "MUSIKSCHULE", "Musikschule");
    LSIClassCentreLight.def(20220000, 20229999, "LIBRARY", "Bibliothek");
    LSIClassCentreLight.def(20230000, 20239999, "RESEARCH", "Forschungsst\u00e4tte");
    LSIClassCentreLight.def(20240000, 20249999, "ASTRONOMIE", "Observatorium (unspezifiziert)");
    LSIClassCentreLight.def(20241000, 20241999, "OBSERVATORIUM", "Observatorium");
    LSIClassCentreLight.def(20242000, 20242999, "RADIOTELESKOP", "Radioteleskop");

    // MELDUNGSEINRICHTUNGEN and INDUSTRIAL sit side by side as 100000-wide children of INHABITED,
    // at 20300000 and 20400000. Inside them, children are 10000 wide, as TELEFONZELLE
    // 20310000–20319999 shows.
    LSIClassCentreLight.def(20300000, 20399999, "MELDUNGSEINRICHTUNGEN", "Meldungseinrichtung (unspezifiziert)");
    LSIClassCentreLight.def(20310000, 20319999, "TELEFONZELLE", "Telefonzelle");
    LSIClassCentreLight.def(20320000, 20329999, "NOTRUFTELEFON", "Notruftelefon");
    LSIClassCentreLight.def(20330000, 20339999, "UEBERWACHUNGSCAMERA", "\u00dcberwachungscamera");
    LSIClassCentreLight.def(20400000, 20499999, "INDUSTRIAL", "Industriefl\u00e4che (unspezifiziert)");
    LSIClassCentreLight.def(20410000, 20419999, "MINING", "Industriefl\u00e4che Bergbau");
    LSIClassCentreLight.def(20411000, 20411999, "STONE_PIT", "Steinbruch");
    LSIClassCentreLight.def(20412000, 20412999, "SCHACHT", "Schacht");
    // Power plants nest down to 10-wide leaves. KOHLE_KRAFTWERK 20420210–20420219 is inside
    // FOSSIL_POWER_PLANT 20420200–20420299, which is inside POWER_PLANT 20420000–20429999, which
    // is inside INDUSTRIAL 20400000–20499999. The widths step from 100000 to 10000 to 100 to 10,
    // so the factor between levels is not always ten.
    LSIClassCentreLight.def(20420000, 20429999, "POWER_PLANT", "Kraftwerk (unspezifiziert)");
    LSIClassCentreLight.def(20420100, 20420199, "NUCEAR_POWER_PLANT", "Atomkraftwerk");
    LSIClassCentreLight.def(20420200, 20420299, "FOSSIL_POWER_PLANT", "Fossilkraftwerk");
    LSIClassCentreLight.def(20420210, 20420219, "KOHLE_KRAFTWERK", "Kohlekraftwerk");
    LSIClassCentreLight.def(20420220, 20420229, "OEL_KRAFTWERK", "\u00d6lkraftwerk");
    LSIClassCentreLight.def(20420230, 20420239, "GAS_KRAFTWERK", "Gaskraftwerk");
    LSIClassCentreLight.def(20420300, 20420399, "BRENN_POWER_PLANT", "Brennkraftwerk");
    LSIClassCentreLight.def(20420310, 20420319, "BIOMASSEN_KRAFTWERK", "Biomassenkraftwerk");
    LSIClassCentreLight.def(20420320, 20420329, "BIOFUEL_KRAFTWERK", "Biokraftstoffkraftwerk");
    LSIClassCentreLight.def(20420330, 20420339, "MUELL_KRAFTWERK", "M\u00fcllkraftwerk");
    LSIClassCentreLight.def(20420400, 20420499, "WINDKRAFTWERK", "Windkraftwerk");
    LSIClassCentreLight.def(20420500, 20420599, "WINDMUEHLE", "Windm\u00fchle");
    LSIClassCentreLight.def(20420600, 20420699, "SOLAR_KRAFTWERK", "Solarkraftwerk");
    LSIClassCentreLight.def(20420700, 20420799, "WASSER_KRAFTWERK", "Wasserkraftwerk");
    LSIClassCentreLight.def(20420800, 20420899, "MUEHLE", "M\u00fchle");
    // POWER_PLANT_ADDON takes the 100-wide block at 20420900, and its seven 10-wide children start
    // at 20420910 through 20420970. TRANSFORMATOR ends at 20420979, which leaves 20420980–20420999
    // to the parent alone.
    LSIClassCentreLight.def(20420900, 20420999, "POWER_PLANT_ADDON", "Kraftwerkerg\u00e4nzung (unspezifiziert)");
    LSIClassCentreLight.def(20420910, 20420919, "UMSPANNSTATION", "Umspannstation");
    LSIClassCentreLight.def(20420920, 20420929, "WASSERRAD", "Wasserrad");
    LSIClassCentreLight.def(20420930, 20420939, "STROMMAST", "Strommast");
    LSIClassCentreLight.def(20420940, 20420949, "STROMLEITUNG", "Stromleitung");
    LSIClassCentreLight.def(20420950, 20420959, "STROMVERTEILER", "Stromverteilerkasten");
    LSIClassCentreLight.def(20420960, 20420969, "TRAFOHAUS", "Trafohaus");
    LSIClassCentreLight.def(20420970, 20420979, "TRANSFORMATOR", "Transformator");
    // WASSERAUFBEREITUNG and ROHRLEITUNG continue INDUSTRIAL in 10000-wide blocks after
    // POWER_PLANT, at 20430000 and 20440000. The eight children of WASSERAUFBEREITUNG are 1000
    // wide, from 20431000 to 20438999.
    LSIClassCentreLight.def(20430000, 20439999, "WASSERAUFBEREITUNG", "Wasseraufbereitung (unspezifiziert)");
    LSIClassCentreLight.def(20431000, 20431999, "WASSERWERK", "Wasserwerk");
    LSIClassCentreLight.def(20432000, 20432999, "BRUNNEN", "Brunnen");
    LSIClassCentreLight.def(20433000, 20433999, "BASIN", "Basin");
    LSIClassCentreLight.def(20434000, 20434999, "RESERVOIR", "Reservoir");
    LSIClassCentreLight.def(20435000, 20435999, "STAUDAMM", "Staudamm");
    LSIClassCentreLight.def(20436000, 20436999, "WASSERHOCHBEHAELTER", "Wasserhochbeh\u00e4lter");
    LSIClassCentreLight.def(20437000, 20437999, "WASSERTURM", "Wasserturm");
    LSIClassCentreLight.def(20438000, 20438999, "KLAERWERK", "Kl\u00e4rwerk");
    LSIClassCentreLight.def(20440000, 20449999, "ROHRLEITUNG", "Rohrleitung (unspezifiziert)");

    // COMMERCIAL is split into sixteen 1000-wide blocks, from GASTRONOMY at 20501000 to
    // UEBERNACHTUNGEN_UND_TOURISMUS at 20516000, each followed by its own subtree. The values
    // 20517000 to 20599999 fall under COMMERCIAL alone.
    LSIClassCentreLight.def(20500000, 20599999, "COMMERCIAL", "Kommerzielle Nutzung (unspezifiziert)");

    LSIClassCentreLight.def(20501000, 20501999, "GASTRONOMY", "Gastronomie (unspezifiziert)");

    LSIClassCentreLight.def(20501100, 20501199, "CATERING", "Catering");

    LSIClassCentreLight.def(20501200, 20501299, "RESTAURANT", "Restaurant (unspezifiziert)");

    // RESTAURANT_REGIONAL is ten values wide, and its children are single values whose start
    // equals their end: lsiClass("RESTAURANT_BAYRISCH") and
    // lsiClassEndRange("RESTAURANT_BAYRISCH") both return 20501211. Such a class still gets its
    // own key in lsi2strings, so classToken(20501211) returns its token.
    LSIClassCentreLight.def(20501210, 20501219, "RESTAURANT_REGIONAL", "Restaurant (regionale K\u00fcche)");
    {
      // The braces around these calls make a plain nested block inside the static initializer. It
      // declares nothing and changes nothing about what def stores, so a child belongs to
      // RESTAURANT_REGIONAL only because 20501211 and 20501212 fall within 20501210–20501219.
      LSIClassCentreLight.def(20501211, 20501211, "RESTAURANT_BAYRISCH", "Restaurant (bayerische K\u00fcche)");
      LSIClassCentreLight.def(20501212, 20501212, "RESTAURANT_FRAENKISCH", "Restaurant (fr\u00e4nkische K\u00fcche)");
    }

    LSIClassCentreLight.def(20501220, 20501229, "RESTAURANT_NATIONAL", "Restaurant (nationale K\u00fcche)");
    LSIClassCentreLight.def(20501230, 20501239, "RESTAURANT_INTERNATIONAL", "Restaurant (internationale K\u00fcche)");

    // RESTAURANT_SPECIAL_CUISINE uses seven of its ten values for children, 20501241 to 20501247.
    // The values 20501248 and 20501249 lie inside its range but have no keys, so
    // className(20501248) throws.
    LSIClassCentreLight.def(20501240, 20501249, "RESTAURANT_SPECIAL_CUISINE", "Restaurant mit spezieller Ausrichtung");
    {
      LSIClassCentreLight.def(20501241, 20501241, "PIZZERIA", "Pizzeria");
      LSIClassCentreLight.def(20501242, 20501242, "SEAFOOD", "Fisch-Restaurant, Seafood");
      LSIClassCentreLight.def(20501243, 20501243, "VEGETARISCH", "Restaurant (vegetarisch)");
      LSIClassCentreLight.def(20501244, 20501244, "STEAKHAUS", "Restaurant (Steakhaus)");
      LSIClassCentreLight.def(20501245, 20501245, "GEFLUEGEL", "Restaurant (Gefl\u00fcgel)");
      LSIClassCentreLight.def(20501246, 20501246, "KEBAB", "Restaurant (Kebab)");
      LSIClassCentreLight.def(20501247, 20501247, "SUSHI", "Restaurant (Sushi)");
    }

    // RESTAURANT_EUROPEAN's nine one-value children take every value of 20501250–20501259 except
    // the start, which stays the parent's own key. RESTAURANT_SPANISCH, at 20501259, ends where
    // its parent ends.
    LSIClassCentreLight.def(20501250, 20501259, "RESTAURANT_EUROPEAN", "Restaurant (europ\u00e4ische K\u00fcche)");
    {
      LSIClassCentreLight.def(20501251, 20501251, "RESTAURANT_DEUTSCH", "Restaurant (deutsche K\u00fcche)");
      LSIClassCentreLight.def(20501252, 20501252, "RESTAURANT_OESTERREICHISCH", "Restaurant (\u00f6sterreichische K\u00fcche)");
      LSIClassCentreLight.def(20501253, 20501253, "RESTAURANT_FRANZOESISCH", "Restaurant (franz\u00f6sische K\u00fcche)");
      LSIClassCentreLight.def(20501254, 20501254, "RESTAURANT_BALKAN", "Restaurant (balkan-K\u00fcche)");
      LSIClassCentreLight.def(20501255, 20501255, "RESTAURANT_MEDITERRAN", "Restaurant (mediterrane K\u00fcche)");
      LSIClassCentreLight.def(20501256, 20501256, "RESTAURANT_GRIECHISCH", "Restaurant (griechische K\u00fcche)");
      LSIClassCentreLight.def(20501257, 20501257, "RESTAURANT_ITALIENISCH", "Restaurant (italienische K\u00fcche)");
      LSIClassCentreLight.def(20501258, 20501258, "RESTAURANT_PORTUGISISCH", "Restaurant (portugiesische K\u00fcche)");
      LSIClassCentreLight.def(20501259, 20501259, "RESTAURANT_SPANISCH", "Restaurant (spanische K\u00fcche)");
    }

    // The cuisine groups follow one layout: each group's start ends in 0 within a ten-value block,
    // and its children take the following digits. So RESTAURANT_JAPANISCH is 20501263, the third
    // child of the group at 20501260.
    LSIClassCentreLight.def(20501260, 20501269, "RESTAURANT_ASIATISCH", "Restaurant (asiatische K\u00fcche)");
    {
      LSIClassCentreLight.def(20501261, 20501261, "RESTAURANT_CHINESISCH", "Restaurant (chinesische K\u00fcche)");
      LSIClassCentreLight.def(20501262, 20501262, "RESTAURANT_INDISCHE", "Restaurant (indische K\u00fcche)");
      LSIClassCentreLight.def(20501263, 20501263, "RESTAURANT_JAPANISCH", "Restaurant (japanische K\u00fcche)");
      LSIClassCentreLight.def(20501264, 20501264, "RESTAURANT_PAKISTANISCH", "Restaurant (pakistanische K\u00fcche)");
      LSIClassCentreLight.def(20501265, 20501265, "RESTAURANT_THAILAENDISCH", "Restaurant (thail\u00e4ndische K\u00fcche)");
      LSIClassCentreLight.def(20501266, 20501266, "RESTAURANT_TIBETANISCH", "Restaurant (tibetanische K\u00fcche)");
      LSIClassCentreLight.def(20501267, 20501267, "RESTAURANT_VIETNAMESISCH", "Restaurant (vietnamesische K\u00fcche)");
    }

    LSIClassCentreLight.def(20501270, 20501279, "RESTAURANT_ORIENTALISCH", "Restaurant (orientalische K\u00fcche)");
    {
      LSIClassCentreLight.def(20501271, 20501271, "RESTAURANT_TUERKISCH", "Restaurant (t\u00fcrkische K\u00fcche)");
      LSIClassCentreLight.def(20501272, 20501272, "RESTAURANT_ARABISCH", "Restaurant (arabische K\u00fcche)");
    }

    // The call is wrapped over two lines only for length. It still passes one start, one end, one
    // token and one description, like every other def call.
    LSIClassCentreLight.def(20501280, 20501289, "RESTAURANT_MORE_INTERNATIONAL",
        "Restaurant (weitere internationale K\u00fcche)");
    {
      LSIClassCentreLight.def(20501281, 20501281, "RESTAURANT_AMERIKANISCH", "Restaurant (amerikanische K\u00fcche)");
      LSIClassCentreLight.def(20501282, 20501282, "RESTAURANT_AFRIKANISCH", "Restaurant (afrikanische K\u00fcche)");
      LSIClassCentreLight.def(20501283, 20501283, "RESTAURANT_SUEDAMERIKANISCH",
          "Restaurant (s\u00fcdamerikanische K\u00fcche)");
    }

    // GASTRONOMY_MORE and GASTRONOMY_AREA return to 100-wide blocks inside GASTRONOMY. Their
    // leaves are 10 wide, such as CAFE 20501320–20501329 under GASTRONOMY_MORE.
    LSIClassCentreLight.def(20501300, 20501399, "GASTRONOMY_MORE", "Weitere Gastronomie (unspezifiziert)");
    LSIClassCentreLight.def(20501310, 20501319, "KNEIPE", "Kneipe");
    LSIClassCentreLight.def(20501320, 20501329, "CAFE", "Cafe");
    LSIClassCentreLight.def(20501330, 20501339, "EISDIELE", "Eisdiele");
    LSIClassCentreLight.def(20501340, 20501349, "BIERGARTEN", "Biergarten");
    LSIClassCentreLight.def(20501350, 20501359, "FASTFOOD", "Fast Food");

    LSIClassCentreLight.def(20501400, 20501499, "GASTRONOMY_AREA", "Gastronomiebereich");

    // SHOP divides into nine 100-wide subcategories from 20502100 to 20502900, each with 10-wide
    // leaves. So SUPERMARKT 20502110–20502119 sits in LEBENSMITTEL 20502100–20502199, and both sit
    // in SHOP 20502000–20502999.
    LSIClassCentreLight.def(20502000, 20502999, "SHOP", "Gesch\u00e4fte (unspezifiziert)");
    LSIClassCentreLight.def(20502100, 20502199, "LEBENSMITTEL", "Lebensmittel (unspezifiziert)");
    LSIClassCentreLight.def(20502110, 20502119, "SUPERMARKT", "Supermarkt");
    LSIClassCentreLight.def(20502120, 20502129, "CONVENIENCE", "Bedarfsmittelgesch\u00e4ft");
    LSIClassCentreLight.def(20502130, 20502139, "GETRAENKEMARKT", "Getr\u00e4nkemarkt");
    LSIClassCentreLight.def(20502140, 20502149, "WEINHANDEL", "Weinhandel");
    LSIClassCentreLight.def(20502150, 20502159, "BAECKER", "B\u00e4cker");
    LSIClassCentreLight.def(20502160, 20502169, "FLEISCHER", "Fleischer");
    LSIClassCentreLight.def(20502200, 20502299, "KOERPERPFLEGE", "K\u00f6rperpflege und Gesundheit (unspezifiziert)");
    LSIClassCentreLight.def(20502210, 20502219, "DROGERIE", "Drogerie");
    LSIClassCentreLight.def(20502220, 20502229, "SANITAETSBEDARF", "Sanit\u00e4tsbedarf");
    LSIClassCentreLight.def(20502230, 20502239, "SONNENSTUDIO", "Sonnenstudio");
    LSIClassCentreLight.def(20502300, 20502399, "KLEIDUNG", "Kleidung (unspezifiziert)");
    LSIClassCentreLight.def(20502310, 20502319, "KLEIDUNGSGESCHAEFT", "Kleidungsgesch\u00e4ft");
    LSIClassCentreLight.def(20502320, 20502329, "BOUTIQUE", "Boutique");
    LSIClassCentreLight.def(20502330, 20502339, "SCHUHGESCHAEFT", "Schuhgesch\u00e4ft");
    LSIClassCentreLight.def(20502400, 20502499, "SPORT_FREIZEIT_SHOP", "Sport und Freizeit (unspezifiziert)");
    LSIClassCentreLight.def(20502410, 20502419, "SPORTGESCHAEFT", "Sportgesch\u00e4ft");
    // FAHRRADGESCHAEFT_ALL holds the start 20502420, while its first child, FAHRRADGESCHAEFT,
    // begins at 20502421. So classToken(20502420) returns "FAHRRADGESCHAEFT_ALL" and
    // classToken(20502421) returns "FAHRRADGESCHAEFT", and the two never share a key.
    LSIClassCentreLight.def(20502420, 20502429, "FAHRRADGESCHAEFT_ALL", "Fahrradgesch\u00e4ft (unspezifizert)");
    {
      LSIClassCentreLight.def(20502421, 20502421, "FAHRRADGESCHAEFT", "Fahrradgesch\u00e4ft");
      LSIClassCentreLight.def(20502422, 20502422, "FAHRRADREPARATUR", "Fahrradreparatur");
      LSIClassCentreLight.def(20502423, 20502423, "FAHRRADAUSLEIHE", "Fahrradausleihe");
    }

    LSIClassCentreLight.def(20502430, 20502439, "MOTORRADGESCHAEFT", "Motorradgesch\u00e4ft");
    LSIClassCentreLight.def(20502500, 20502599, "ELEKTRONIKSHOP", "Elektronik (unspezifiziert)");
    LSIClassCentreLight.def(20502510, 20502519, "ELEKTRONIKGESCHAEFT", "Elektronikgesch\u00e4ft");
    LSIClassCentreLight.def(20502520, 20502529, "MOBILFUNK_HANDY_SHOP", "Mobilfunk und Handys");
    LSIClassCentreLight.def(20502530, 20502539, "COMPUTERGESCHAEFT", "Computergesch\u00e4ft");
    LSIClassCentreLight.def(20502540, 20502549, "HIFI_GERAETE", "HIFI-Ger\u00e4te");
    LSIClassCentreLight.def(20502600, 20502699, "HOBBY_SHOP", "Einkauf Hobby (unspezifiziert)");
    LSIClassCentreLight.def(20502610, 20502619, "SPIELZEUGGESCHAEFT", "Spielzeuggesch\u00e4ft");
    LSIClassCentreLight.def(20502620, 20502629, "BASTELGESCHAEFT", "Bastel- und Creativgesch\u00e4ft");
    LSIClassCentreLight.def(20502700, 20502799, "BAUEN_EINRICHTEN_GARTEN",
        "Markt f\u00fcr Bauen, Einrichten, Garten (unspezifiziert)");
    LSIClassCentreLight.def(20502710, 20502719, "MOEBELHAUS", "M\u00f6belhaus");
    LSIClassCentreLight.def(20502720, 20502729, "BAUMARKT", "Baumarkt");
    LSIClassCentreLight.def(20502730, 20502739, "GARTENMARKT", "Gartenmarkt, G\u00e4rtnerei");
    LSIClassCentreLight.def(20502800, 20502899, "LESEN_SCHREIBEN", "Schreiben und Lesen (unspezifiziert)");
    LSIClassCentreLight.def(20502810, 20502819, "BUCHGESCHAEFT", "Buchgesch\u00e4ft");
    LSIClassCentreLight.def(20502820, 20502829, "SCHREIBBEDARF", "Schreibbedarf");
    LSIClassCentreLight.def(20502900, 20502999, "SHOP_MORE", "Sonstige Gesch\u00e4fte (unspezifiziert)");
    LSIClassCentreLight.def(20502910, 20502919, "GESCHENKARTIKEL", "Geschenkartikel");
    LSIClassCentreLight.def(20502920, 20502929, "FLORIST", "Florist");
    LSIClassCentreLight.def(20502930, 20502939, "KIOSK", "Kiosk");
    LSIClassCentreLight.def(20502940, 20502949, "FOTOS", "Fotos");
    LSIClassCentreLight.def(20502950, 20502959, "GALERIE", "Galerie");

    // HANDWERK lists thirty-five trades with no middle level. Each trade is 10 wide and starts at
    // 20503000 plus k times 10, for k from 1 to 35, so SCHMIED, the 27th, covers
    // 20503270–20503279. Values from 20503360 to 20503999 belong to HANDWERK alone.
    LSIClassCentreLight.def(20503000, 20503999, "HANDWERK", "Handwerk (unspezifiziert)");
    LSIClassCentreLight.def(20503010, 20503019, "BAUMEISTER", "Baumeister");
    LSIClassCentreLight.def(20503020, 20503029, "BILDHAUER", "Bildhauer");
    LSIClassCentreLight.def(20503030, 20503039, "BLEICHER", "Bleicher");
    LSIClassCentreLight.def(20503040, 20503049, "BODENLEGER", "Bodenleger");
    LSIClassCentreLight.def(20503050, 20503059, "BRAUEREI", "Brauerei");
    LSIClassCentreLight.def(20503060, 20503069, "BRENNEREI", "Brennerei");
    LSIClassCentreLight.def(20503070, 20503079, "BUCHBINDER", "Buchbinder");
    LSIClassCentreLight.def(20503080, 20503089, "DACHDECKER", "Dachdecker");
    LSIClassCentreLight.def(20503090, 20503099, "DRECHSLER", "Drechsler");
    LSIClassCentreLight.def(20503100, 20503109, "EDVBERATUNG", "EDV-Beratung");
    LSIClassCentreLight.def(20503110, 20503119, "ELEKTRIKER", "Elektriker");
    LSIClassCentreLight.def(20503120, 20503129, "FLIESENLEGER", "Fliesenleger");
    LSIClassCentreLight.def(20503130, 20503139, "FOTOGRAF", "Fotograf");
    LSIClassCentreLight.def(20503140, 20503149, "GAERTNER", "G\u00e4rtner");
    LSIClassCentreLight.def(20503150, 20503159, "GERUESTBAUER", "Ger\u00fcstbauer");
    LSIClassCentreLight.def(20503160, 20503169, "GLASER", "Glaser");
    LSIClassCentreLight.def(20503170, 20503179, "HEIZUNG_LUEFTUNG", "Heizung und L\u00fcftung");
    LSIClassCentreLight.def(20503180, 20503189, "IMKER", "Imker");
    LSIClassCentreLight.def(20503190, 20503199, "KLEMPNER", "Klempner und Installateur");
    LSIClassCentreLight.def(20503200, 20503209, "MALER", "Maler");
    LSIClassCentreLight.def(20503210, 20503219, "MAUERER", "Maurer");
    LSIClassCentreLight.def(20503220, 20503229, "METALLBAU", "Metallbau");
    LSIClassCentreLight.def(20503230, 20503239, "MOEBELTISCHLER", "M\u00f6beltischler");
    LSIClassCentreLight.def(20503240, 20503249, "SATTLER", "Sattler");
    LSIClassCentreLight.def(20503250, 20503259, "SCHLOSSER", "Schlosser");
    LSIClassCentreLight.def(20503260, 20503269, "SCHLUESSELDIENST", "Schl\u00fcsseldienst");
    LSIClassCentreLight.def(20503270, 20503279, "SCHMIED", "Schmied");
    LSIClassCentreLight.def(20503280, 20503289, "SCHNEIDER", "Schneider");
    LSIClassCentreLight.def(20503290, 20503299, "SCHUHMACHER", "Schuhmacher");
    LSIClassCentreLight.def(20503300, 20503309, "SPENGLER", "Spengler");
    LSIClassCentreLight.def(20503310, 20503319, "STEINMETZ", "Steinmetz");
    LSIClassCentreLight.def(20503320, 20503329, "STUKATEUR", "Stuckateur");
    LSIClassCentreLight.def(20503330, 20503339, "TISCHLER", "Tischler");
    LSIClassCentreLight.def(20503340, 20503349, "TOEPFER", "T\u00f6pfer");
    LSIClassCentreLight.def(20503350, 20503359, "UHRMACHER", "Uhrmacher");

    // Most blocks from here to the end of COMMERCIAL use 100-wide children inside their 1000-wide
    // range, as KAUFHAUS 20504100–20504199 does inside COMMERCIAL_AREA 20504000–20504999.
    LSIClassCentreLight.def(20504000, 20504999, "COMMERCIAL_AREA", "Einkaufsbereich mit Mehrfachnutzung (unspezifiziert)");
    LSIClassCentreLight.def(20504100, 20504199, "KAUFHAUS", "Kaufhaus");
    LSIClassCentreLight.def(20504200, 20504299, "EINKAUFSCENTER", "Einfaufscenter");
    LSIClassCentreLight.def(20504300, 20504399, "MARKTPLATZ", "Marktplatz");

    LSIClassCentreLight.def(20505000, 20505999, "DIENSTLEISTUNG_AUTO", "Dienstleistung Auto (unspezifiziert)");
    LSIClassCentreLight.def(20505100, 20505199, "AUTOHAUS", "Autohaus mit mehreren Dienstleistungen");
    LSIClassCentreLight.def(20505200, 20505299, "AUTOHAENDLER", "Autoh\u00e4ndler");
    LSIClassCentreLight.def(20505300, 20505399, "GEBRAUCHTWAGENHAENDLER", "Gebrauchtwagenh\u00e4ndler");
    LSIClassCentreLight.def(20505400, 20505499, "AUTOREPERATUR", "Autoreparatur");
    LSIClassCentreLight.def(20505500, 20505599, "AUTOVERMIETUNG", "Autovermietung");
    LSIClassCentreLight.def(20505600, 20505699, "TANKSTELLE", "Tankstelle");
    LSIClassCentreLight.def(20505700, 20505799, "WASCHANLAGE", "Waschanlage");

    LSIClassCentreLight.def(20506000, 20506999, "FINANZEINRICHTUNG", "Finanzeinrichtung (unspezifiziert)");
    LSIClassCentreLight.def(20506100, 20506199, "BANK_KREDITUNTERNEHMEN", "Bank (Kreditunternehmen)");
    LSIClassCentreLight.def(20506200, 20506299, "GELDAUTOMAT", "Geldautomat");
    LSIClassCentreLight.def(20506300, 20506399, "GELDWECHSELN", "Geldwechseln");
    LSIClassCentreLight.def(20506400, 20506499, "BOERSE", "B\u00f6rse");

    LSIClassCentreLight.def(20507000, 20507999, "RECHTSWESEN", "Rechtswesen (unspezifiziert)");
    LSIClassCentreLight.def(20507100, 20507199, "RECHTSANWALT", "Rechtsanwalt");
    LSIClassCentreLight.def(20507200, 20507299, "STEUERBERATER", "Steuerberater");

    LSIClassCentreLight.def(20508000, 20508999, "POST", "Post (unspezifiziert)");
    LSIClassCentreLight.def(20508100, 20508199, "POST_FILIALE", "Post-Filiale");
    LSIClassCentreLight.def(20508200, 20508299, "PACKET_ABHOLSTATION", "Packet-Abholstation");
    LSIClassCentreLight.def(20508300, 20508399, "BRIEFKASTEN", "Briefkasten");

    // COMMUNICATION nests leaves two levels below itself. WLAN_HOTSPOT_FREE 20509110–20509119 lies
    // in WLAN_CELL 20509100–20509199, which lies in COMMUNICATION 20509000–20509999, which lies in
    // COMMERCIAL.
    LSIClassCentreLight.def(20509000, 20509999, "COMMUNICATION", "Netzwerkabdeckungsfl\u00e4che (unspezifiziert)");
    LSIClassCentreLight.def(20509100, 20509199, "WLAN_CELL", "WLAN-Zelle (unspezifiziert)");
    LSIClassCentreLight.def(20509110, 20509119, "WLAN_HOTSPOT_FREE", "WLAN-Hotspot (frei)");
    LSIClassCentreLight.def(20509120, 20509129, "WLAN_HOTSPOT_PAID", "WLAN-Hotspot (bezahlt)");
    LSIClassCentreLight.def(20509200, 20509299, "CELL_PHONE_CELL", "Mobilfunkzelle (unspezifiziert)");
    LSIClassCentreLight.def(20509210, 20509219, "GSM_CELL", "GSM-Funkzelle");
    LSIClassCentreLight.def(20509220, 20509229, "UMTS_CELL", "UMTS-Funkzelle");
    LSIClassCentreLight.def(20509230, 20509239, "LTE_CELL", "LTE-Funkzelle");
    LSIClassCentreLight.def(20509300, 20509399, "NETZWERKHAUPTVERTEILER", "Netzwerkhauptverteiler");
    LSIClassCentreLight.def(20509400, 20509499, "ANTENNE", "Antenne");
    LSIClassCentreLight.def(20509500, 20509599, "KOMMUNIKATIONSTURM", "Funkturm");

    // TOILETS and WERBUNG define no children, so each of their 1000-wide ranges has a single key,
    // 20510000 and 20511000.
    LSIClassCentreLight.def(20510000, 20510999, "TOILETS", "Toiletten");
    LSIClassCentreLight.def(20511000, 20511999, "WERBUNG", "Werbung");

    LSIClassCentreLight.def(20512000, 20512999, "SCHULUNG_KOMMERZIELL", "Kommerzielle Schulung (unspezifiziert)");
    LSIClassCentreLight.def(20512100, 20512199, "FAHRSCHULE", "Fahrschule");
    LSIClassCentreLight.def(20512200, 20512299, "TANZSCHULE", "Tanzschule");

    LSIClassCentreLight.def(20513000, 20513999, "UNTERHALTUNG_KOMMERZIELL",
        "Kommerzielle Nutzung Unterhaltung (unspezifiziert)");
    LSIClassCentreLight.def(20513100, 20513199, "SPIELE_ARKADE", "Spiele-Arkade");
    LSIClassCentreLight.def(20513200, 20513299, "EISBAHN", "Eisbahn");
    LSIClassCentreLight.def(20513300, 20513399, "CASINO", "Casino");

    LSIClassCentreLight.def(20514000, 20514999, "NACHTLEBEN", "Nachtleben (unspezifiziert)");
    LSIClassCentreLight.def(20514100, 20514199, "NACHTCLUB", "Nachtclub");
    LSIClassCentreLight.def(20514200, 20514299, "SWINGERCLUB", "Swingerclub");
    LSIClassCentreLight.def(20514300, 20514399, "BORDELL", "Bordell");

    LSIClassCentreLight.def(20515000, 20515999, "WEITERE_DIENSTLEISTUNGEN", "Weitere Dienstleistung (unspezifiziert)");
    LSIClassCentreLight.def(20515100, 20515199, "FRISOER", "Fris\u00f6r");
    LSIClassCentreLight.def(20515200, 20515299, "FUSSPFLEGE", "Fu\u00dfpflege");
    LSIClassCentreLight.def(20515300, 20515399, "REINIGUNG", "Reinigung");
    LSIClassCentreLight.def(20515400, 20515499, "WAESCHEREI", "W\u00e4scherei");
    LSIClassCentreLight.def(20515500, 20515599, "VIDEOVERLEIH", "Videoverleih");
    LSIClassCentreLight.def(20515600, 20515699, "OPTIKER", "Optiker");
    LSIClassCentreLight.def(20515700, 20515799, "REISEBUERO", "Reiseb\u00fcro");
    LSIClassCentreLight.def(20515800, 20515899, "VERSICHERUNGSAGENTUR", "Versicherungsagentur");

    LSIClassCentreLight.def(20516000, 20516999, "UEBERNACHTUNGEN_UND_TOURISMUS",
        "\u00dcbernachtungswesen und Tourismus (unspezifiziert)");
    // Under UEBERNACHTUNGEN, the seven lodging kinds take 10-wide blocks from 20516110 to
    // 20516179, which leaves 20516180–20516199 to the parent.
    LSIClassCentreLight.def(20516100, 20516199, "UEBERNACHTUNGEN", "\u00dcbernachtung");
    LSIClassCentreLight.def(20516110, 20516119, "HOTEL", "Hotel");
    LSIClassCentreLight.def(20516120, 20516129, "HOSTEL", "Hostel");
    LSIClassCentreLight.def(20516130, 20516139, "PENSION", "Pension");
    LSIClassCentreLight.def(20516140, 20516149, "FERIENHAUS", "Ferienhaus");
    LSIClassCentreLight.def(20516150, 20516159, "ALPHENHUETTE", "Alpenh\u00fctte");
    LSIClassCentreLight.def(20516160, 20516169, "MOTEL", "Motel");
    LSIClassCentreLight.def(20516170, 20516179, "WOHNHEIM", "Wohnheim");
    LSIClassCentreLight.def(20516200, 20516299, "TOURIST_INFO", "Tourist-Info");
    LSIClassCentreLight.def(20516210, 20516219, "TOURIST_OFFICE", "Tourist-B\u00fcro");
    LSIClassCentreLight.def(20516220, 20516229, "TOURIST_BESCHILDERUNG", "Tourist-Schild");
    {
      // TOURIST_KARTE at 20516221 is six levels deep. It sits inside TOURIST_BESCHILDERUNG
      // 20516220–20516229, TOURIST_INFO 20516200–20516299, UEBERNACHTUNGEN_UND_TOURISMUS
      // 20516000–20516999, COMMERCIAL 20500000–20599999 and INHABITED 20000000–29999999.
      LSIClassCentreLight.def(20516221, 20516221, "TOURIST_KARTE", "Wanderkarte");
      LSIClassCentreLight.def(20516222, 20516222, "TOURIST_BESCHILDERUNG_WANDERWEG", "Wanderschild");
      LSIClassCentreLight.def(20516223, 20516223, "TOURIST_BESCHILDERUNG_FAHRRADWEG", "Fahrradschild");
      LSIClassCentreLight.def(20516224, 20516224, "TOURIST_BESCHILDERUNG_FAHRRAD_UND_WANDER_WEG", "Wegschild");
    }

    // BEHOERDE splits national and international authorities into 10000-wide blocks at 20610000
    // and 20620000, each with 1000-wide children. AMT then adds a 100-wide level, as in FINANZAMT
    // 20612100–20612199.
    LSIClassCentreLight.def(20600000, 20699999, "BEHOERDE", "Beh\u00f6rde (unspezifiziert)");
    LSIClassCentreLight.def(20610000, 20619999, "BEHOERDE_NATIONAL", "Nationale Beh\u00f6rde (unspezifiziert)");
    LSIClassCentreLight.def(20611000, 20611999, "RATHAUS", "Rathaus");
    LSIClassCentreLight.def(20612000, 20612999, "AMT", "Amt (unspezifiziert)");
    LSIClassCentreLight.def(20612100, 20612199, "FINANZAMT", "Finanzamt");
    LSIClassCentreLight.def(20612200, 20612299, "STANDESAMT", "Standesamt");
    LSIClassCentreLight.def(20612300, 20612399, "FORSTAMT", "Forstamt");
    LSIClassCentreLight.def(20612400, 20612499, "GERICHT", "Gericht");
    LSIClassCentreLight.def(20612500, 20612599, "JOBCENTRE", "Job-Centre");
    LSIClassCentreLight.def(20620000, 20629999, "BEHOERDE_INTERNATIONAL", "Internationale Beh\u00f6rde (unspezifiziert)");
    LSIClassCentreLight.def(20621000, 20621999, "BOTSCHAFT", "Botschaft");
    LSIClassCentreLight.def(20622000, 20622999, "KONSULAT", "Konsulat");

    // MEDICAL uses 10000-wide children from 20710000 to 20750000. ARZTPRAXIS subdivides into seven
    // 1000-wide specialities, ending with ARZTPRAXIS_TIERARZT at 20757999.
    LSIClassCentreLight.def(20700000, 20799999, "MEDICAL", "Medizinische Nutzung (unspezifiziert)");
    LSIClassCentreLight.def(20710000, 20719999, "KRANKENHAUS", "Krankenhaus (unspezifiziert)");
    LSIClassCentreLight.def(20711000, 20711999, "KRANKENHAUS_ALLGEMEIN", "Allgemeines Krankenhaus");
    LSIClassCentreLight.def(20712000, 20712999, "HEILQUELLE", "Heilquelle");
    LSIClassCentreLight.def(20720000, 20729999, "MEDIZINISCHE_BERATUNG", "Medizinische Beratungsstelle");
    LSIClassCentreLight.def(20730000, 20739999, "HEBAMME", "Hebamme");
    LSIClassCentreLight.def(20740000, 20749999, "APOTHEKE", "Apotheke");
    LSIClassCentreLight.def(20750000, 20759999, "ARZTPRAXIS", "Arztpraxis (unspezifiziert)");
    LSIClassCentreLight.def(20751000, 20751999, "ARZTPRAXIS_ALLGEMEINMEDIZIN", "Arztpraxis Allgmeinemedizin");
    LSIClassCentreLight.def(20752000, 20752999, "ARZTPRAXIS_HNO", "Arztpraxis HNO");
    LSIClassCentreLight.def(20753000, 20753999, "ARZTPRAXIS_AUGEN", "Arztpraxis Augenheilkunde");
    LSIClassCentreLight.def(20754000, 20754999, "ARZTPRAXIS_ORTHOPAEDIE", "Arztpraxis Ortop\u00e4die");
    LSIClassCentreLight.def(20755000, 20755999, "ARZTPRAXIS_KINDERHEILKUNDE", "Kinderarzt");
    LSIClassCentreLight.def(20756000, 20756999, "ARZTPRAXIS_ZAHNARZT", "Arztpraxis Zahnarzt");
    LSIClassCentreLight.def(20757000, 20757999, "ARZTPRAXIS_TIERARZT", "Arztpraxis Tierarzt");

    // SOCIAL_RELIGIOES and FREIZEIT keep the pattern of 10000-wide groups with 1000-wide leaves,
    // as KIRCHE 20831000–20831999 does inside KIRCHLICH 20830000–20839999.
    LSIClassCentreLight.def(20800000, 20899999, "SOCIAL_RELIGIOES", "Soziale oder religi\u00f6se Einrichtung (unspezifiziert)");
    LSIClassCentreLight.def(20810000, 20819999, "BETREUUNG_KINDER",
        "Betreuende Einrichtung f\u00fcr Kinder (unspezifiziert)");
    LSIClassCentreLight.def(20811000, 20811999, "KINDERGARTEN", "Kindergarten");
    LSIClassCentreLight.def(20812000, 20812999, "KINDERHEIM", "Kinderheim");
    LSIClassCentreLight.def(20820000, 20829999, "ALTENHEIM", "Altenheim");
    LSIClassCentreLight.def(20830000, 20839999, "KIRCHLICH", "Kirchliche Einrichtung (unspezifiziert)");
    LSIClassCentreLight.def(20831000, 20831999, "KIRCHE", "Kirche");
    LSIClassCentreLight.def(20832000, 20832999, "KATHEDRALE", "Kathedrale");
    LSIClassCentreLight.def(20833000, 20833999, "KAPELLE", "Kapelle");
    LSIClassCentreLight.def(20834000, 20834999, "WEGEKREUZ", "Wegekreuz");
    LSIClassCentreLight.def(20835000, 20835999, "KLOSTER", "Kloster");
    LSIClassCentreLight.def(20836000, 20836999, "KREMATORIUM", "Krematorium");
    LSIClassCentreLight.def(20840000, 20849999, "GEMEINWESEN", "Gemeinwesen (unspezifiziert)");
    LSIClassCentreLight.def(20841000, 20841999, "GEMEINSCHAFTSZENTRUM", "Gemeinschaftszentrum");
    LSIClassCentreLight.def(20842000, 20842999, "SOZIALZENTRUM", "Sozialzentrum");
    LSIClassCentreLight.def(20843000, 20843999, "JUGENDZENTRUM", "Jugendzentrum");

    LSIClassCentreLight.def(20900000, 20999999, "FREIZEIT", "Freizeit (unspezifiziert)");
    LSIClassCentreLight.def(20910000, 20919999, "UNTERHALTUNGSGEBAEUDE", "Unterhaltungsgeb\u00e4ude (unspezifiziert)");
    LSIClassCentreLight.def(20911000, 20911999, "KINO", "Kino");
    LSIClassCentreLight.def(20912000, 20912999, "THEATER", "Theater");
    LSIClassCentreLight.def(20913000, 20913999, "KONZERTHAUS", "Konzerthaus");
    LSIClassCentreLight.def(20920000, 20929999, "MUSEUM_ALL", "Museum und Austellung (unspezifiziert)");
    LSIClassCentreLight.def(20921000, 20921999, "MUSEUM", "Museum");
    LSIClassCentreLight.def(20922000, 20922999, "KUNSTZENTRUM", "Kunstzentrum");
    LSIClassCentreLight.def(20930000, 20939999, "TIERPARK", "Tierpark (unspezifiziert)");
    LSIClassCentreLight.def(20931000, 20931999, "ZOO", "Zoo");
    LSIClassCentreLight.def(20932000, 20932999, "AQUARIUM", "Aquarium");
    LSIClassCentreLight.def(20940000, 20949999, "FREIZEIPARK", "Freizeitpark (unspezifiziert)");
    LSIClassCentreLight.def(20941000, 20941999, "THEMENPARK", "Themenpark");
    LSIClassCentreLight.def(20942000, 20942999, "WASSERPARK", "Wasserpark");
    // LAENDLICH starts the next million at 21000000 and is 100000 wide like the other INHABITED
    // children, ending at 21099999. BUEROGEBAEUDE and UNBENUTZT follow at 21100000 and 21200000
    // and have no children.
    LSIClassCentreLight.def(21000000, 21099999, "LAENDLICH", "L\u00e4ndliche Fl\u00e4che (unspezifiziert)");
    LSIClassCentreLight.def(21010000, 21019999, "LANDWIRTSCHAFTLICHER_HOF", "Landwirtschaftlicher Hof");
    LSIClassCentreLight.def(21020000, 21029999, "REITER_HOF", "Reiterhof");
    LSIClassCentreLight.def(21030000, 21039999, "SCHREBERGAERTEN", "Schreberg\u00e4rten");
    LSIClassCentreLight.def(21040000, 21049999, "BIENENSTOCK", "Bienenstock");
    LSIClassCentreLight.def(21050000, 21059999, "HOCHSITZ", "Hochsitz");
    LSIClassCentreLight.def(21100000, 21199999, "BUEROGEBAEUDE", "B\u00fcrogeb\u00e4ude");

    LSIClassCentreLight.def(21200000, 21299999, "UNBENUTZT", "Unbenutztes Objekt");

    // OPENAREA is the third top-level block, 30000000–39999999. Its one-million children for
    // public places, traffic, landfill and roads start at 31000000, 32000000, 33000000 and
    // 34000000.
    LSIClassCentreLight.def(30000000, 39999999, "OPENAREA", "Offene Fl\u00e4che (unspezifiziert)");

    LSIClassCentreLight.def(31000000, 31999999, "PUBLIC_PLACE", "\u00d6ffentlicher Platz (unspezifiziert)");
    LSIClassCentreLight.def(31100000, 31199999, "GENERAL_PUBLIC_PLACE", "Allgemeiner \u00f6ffentlicher Platz (unspezifiziert)");
    // PARK has three 1000-wide children, so GRILLSTELLE 31113000–31113999 lies inside PARK
    // 31110000–31119999, which lies inside GENERAL_PUBLIC_PLACE 31100000–31199999. AUSSICHTSPUNKT
    // likewise holds two children.
    LSIClassCentreLight.def(31110000, 31119999, "PARK", "Park");
    LSIClassCentreLight.def(31111000, 31111999, "GARTEN", "Garten");
    LSIClassCentreLight.def(31112000, 31112999, "PICNIC_PLATZ", "Picnic-Platz");
    LSIClassCentreLight.def(31113000, 31113999, "GRILLSTELLE", "Grillstelle");
    LSIClassCentreLight.def(31120000, 31129999, "HUNDEPARK", "Hundepark");
    LSIClassCentreLight.def(31130000, 31139999, "SPIELPLATZ", "Spielplatz");
    LSIClassCentreLight.def(31140000, 31149999, "CAMPINGPLATZ", "Campingplatz");
    LSIClassCentreLight.def(31150000, 31159999, "CARAVAN_PLATZ", "Caravan-Abstellplatz");
    LSIClassCentreLight.def(31160000, 31169999, "AUSSICHTSPUNKT", "Aussichtspunkt");
    LSIClassCentreLight.def(31161000, 31161999, "AUSSICHTSGEBAUEDE", "Aussichtsgeb\u00e4ude");
    LSIClassCentreLight.def(31162000, 31162999, "AUSSICHTSTURM", "Aussichtsturm");
    LSIClassCentreLight.def(31170000, 31179999, "NAHERHOLUNGSGEBIET", "Naherholungsgebiet");
    LSIClassCentreLight.def(31180000, 31189999, "GRUENFLAECHE", "Gr\u00fcnfl\u00e4che");
    LSIClassCentreLight.def(31200000, 31299999, "FRIEDHOF", "Friedhof");
    LSIClassCentreLight.def(31300000, 31399999, "FRIEDHOF_HISTORISCH", "Gedenkfriedhof");

    // SPORTS_PLACE holds twenty-eight 1000-wide sports, starting at 31401000 and going up in steps
    // of 1000 to KLETTERN at 31428000–31428999. The values 31429000 to 31499999 have only the
    // parent.
    LSIClassCentreLight.def(31400000, 31499999, "SPORTS_PLACE", "Platz mit sportlicher Nutzung (unspezifiziert)");
    LSIClassCentreLight.def(31401000, 31401999, "STADION", "Stadion");
    LSIClassCentreLight.def(31402000, 31402999, "SPORTPLATZ", "Sportplatz");
    LSIClassCentreLight.def(31403000, 31403999, "SPORTZENTRUM", "Sportzentrum");
    LSIClassCentreLight.def(31404000, 31404999, "TENNISPLATZ", "Tennisplatz");

    LSIClassCentreLight.def(31405000, 31405999, "REITEN", "Reiten");
    {
      // REITEN and FUSSBALL each hold two 100-wide children, for example REITHALLE
      // 31405100–31405199 inside REITEN 31405000–31405999.
      LSIClassCentreLight.def(31405100, 31405199, "REITHALLE", "Reithalle");
      LSIClassCentreLight.def(31405200, 31405299, "REITPLATZ", "Reitplatz");
    }
    LSIClassCentreLight.def(31406000, 31406999, "FUSSBALL", "Fu\u00dfball");
    {
      LSIClassCentreLight.def(31406100, 31406199, "FUSSBALLPLATZ", "Fu\u00dfballplatz");
      LSIClassCentreLight.def(31406200, 31406299, "FUSSBALLSTADION", "Fu\u00dfballstadion");
    }
    LSIClassCentreLight.def(31407000, 31407999, "MODELLFLUG", "Modellflug");
    LSIClassCentreLight.def(31408000, 31408999, "DOGTRAINING", "Hundetraining");
    LSIClassCentreLight.def(31409000, 31409999, "DOGRACING", "Hunderennen");
    LSIClassCentreLight.def(31410000, 31410999, "BOGENSCHIESSEN", "Bogenschie\u00dfen");
    LSIClassCentreLight.def(31411000, 31411999, "SKATING", "Skating");
    LSIClassCentreLight.def(31412000, 31412999, "HANDBALL", "Handballball");
    LSIClassCentreLight.def(31413000, 31413999, "BEACHVOLLEYBALL", "Beachvolleyball");
    LSIClassCentreLight.def(31414000, 31414999, "FAHRRADFAHREN", "Fahrradfahren");
    LSIClassCentreLight.def(31415000, 31415999, "KARATE", "Karate");
    LSIClassCentreLight.def(31416000, 31416999, "RUDERN", "Rundern");
    LSIClassCentreLight.def(31417000, 31417999, "TANZEN", "Tanzen");
    LSIClassCentreLight.def(31418000, 31418999, "MINIGOLF", "Minigolf");
    LSIClassCentreLight.def(31419000, 31419999, "TISCHTENNIS", "Tischtennis");
    LSIClassCentreLight.def(31420000, 31420999, "BOULE", "Boule");
    LSIClassCentreLight.def(31421000, 31421999, "BOWLING", "Bowling");
    LSIClassCentreLight.def(31422000, 31422999, "BASKETBALL_FELD", "Basketballfeld");
    LSIClassCentreLight.def(31423000, 31423999, "ATHLETICS_FELD", "Leichtathletikfeld");
    LSIClassCentreLight.def(31424000, 31424999, "SCHIESSSTAND", "Schie\u00dfstand");
    LSIClassCentreLight.def(31425000, 31425999, "SCHLITTENSTRECKE", "Schlittenstrecke");
    LSIClassCentreLight.def(31426000, 31426999, "GOLFPLATZ", "Golfplatz");
    // GOLFPLATZ_BUNKER 31426100–31426199 lies inside GOLFPLATZ 31426000–31426999 without any
    // surrounding braces, which shows that the braced blocks elsewhere make no difference to the
    // stored data.
    LSIClassCentreLight.def(31426100, 31426199, "GOLFPLATZ_BUNKER", "Golfplatzbunker");
    LSIClassCentreLight.def(31427000, 31427999, "RENNBAHN", "Rennbahn");
    LSIClassCentreLight.def(31428000, 31428999, "KLETTERN", "Klettern");

    // SCHWIMMBAD_ALL, MESSEEINRICHTUNG and WERTSTOFFSAMMELSTELLE are 100000-wide siblings in
    // PUBLIC_PLACE with 10000-wide leaves, so NATURFREIBAD is 31540000–31549999.
    LSIClassCentreLight.def(31500000, 31599999, "SCHWIMMBAD_ALL", "Schwimmbad (unspezifiziert)");
    LSIClassCentreLight.def(31510000, 31519999, "SPRUNGTURM", "Sprungturm");
    LSIClassCentreLight.def(31520000, 31529999, "SWIMMING_POOL", "Swimming Pool");
    LSIClassCentreLight.def(31530000, 31539999, "FREIBAD", "Schwimmbad (Freibad)");
    LSIClassCentreLight.def(31540000, 31549999, "NATURFREIBAD", "Schwimmbad (Naturfreibad)");
    LSIClassCentreLight.def(31550000, 31559999, "HALLENBAD", "Schwimmbad (Hallenbad)");

    LSIClassCentreLight.def(31600000, 31699999, "MESSEEINRICHTUNG", "Messeeinrichtung (unspezifiziert)");
    LSIClassCentreLight.def(31610000, 31619999, "AUSSTELLUNGSHALLE", "Ausstellungshalle");
    LSIClassCentreLight.def(31620000, 31629999, "MESSEZENTRUM", "Messezentrum");

    LSIClassCentreLight.def(31700000, 31799999, "WERTSTOFFSAMMELSTELLE", "Wertstoffsammelstelle (unspezifiziert)");
    LSIClassCentreLight.def(31710000, 31719999, "WERTSTOFFSAMMELZENTRUM", "Wertstoffsammelzentrum");
    LSIClassCentreLight.def(31720000, 31729999, "ALTGLASBEHAELTER", "Altglassammelbeh\u00e4lter");
    LSIClassCentreLight.def(31730000, 31739999, "ALTPAPIERBEHAELTER", "Altpapiersammelbeh\u00e4lter");
    LSIClassCentreLight.def(31740000, 31749999, "ALTKLEIDERBEHAELTER", "Altkleidersammelbeh\u00e4lter");
    LSIClassCentreLight.def(31750000, 31759999, "ALTGLASSAMMELSTELLE", "Altglassammelstelle");
    LSIClassCentreLight.def(31760000, 31769999, "ALTPAPIERSAMMELSTELLE", "Altpapiersammelstelle");
    LSIClassCentreLight.def(31770000, 31779999, "ALTKLEIDESAMMELSTELLE", "Altkleidersammelstelle");
    LSIClassCentreLight.def(31780000, 31789999, "DOSENAMMELSTELLE", "Dosensammelstelle");

    // TRAFFIC_PLACE divides into 100000-wide kinds from 32100000 to 32900000. RUHENDER_VERKEHR
    // then splits into parking, rest stops and multistorey car parks at 10000 width.
    LSIClassCentreLight.def(32000000, 32999999, "TRAFFIC_PLACE", "Ort mit Verkehrsbedeutung (unspezifiziert)");
    LSIClassCentreLight.def(32100000, 32199999, "RUHENDER_VERKEHR", "Ruhender Verkehr (unspezifiziert)");
    LSIClassCentreLight.def(32110000, 32119999, "ALLGEMEINER_PARKPLATZ", "Allgemeiner Parkplatz (unspezifiziert)");
    LSIClassCentreLight.def(32111000, 32111999, "OEFFENTLICHER_PARKPLATZ", "\u00d6ffentlicher Parkplatz");
    LSIClassCentreLight.def(32112000, 32112999, "PARKPLATZ_EINGESCHRAENKT", "Parkplatz f\u00fcr eingeschr\u00e4nkten Nutzerkreis");
    LSIClassCentreLight.def(32113000, 32113999, "PARKPLATZ_PRIVAT", "Privatparkplatz");
    LSIClassCentreLight.def(32114000, 32114999, "PARKBUCHT", "Parkbucht");
    LSIClassCentreLight.def(32115000, 32115999, "TAXISTAND", "Taxistand");
    LSIClassCentreLight.def(32116000, 32116999, "FAHRRADPARKPLATZ", "Fahrradparkplatz");
    LSIClassCentreLight.def(32117000, 32117999, "FAHRRADPARKPLATZ_GEBAEUDE", "Fahrradparkplatz (Geb\u00e4ude)");
    LSIClassCentreLight.def(32118000, 32118999, "CARSHARING", "Carsharing-Parkplatz");
    LSIClassCentreLight.def(32120000, 32129999, "RASTSTAETTE", "Rastst\u00e4tte");
    LSIClassCentreLight.def(32130000, 32139999, "RASTPLATZ", "Rastplatz");
    LSIClassCentreLight.def(32140000, 32149999, "PARKHAUS", "Parkhaus");
    // The three PARKHAUS children share their parent's description, so className returns the same
    // text for 32140000, 32141000, 32142000 and 32143000. Only classToken tells these four starts
    // apart, since descriptions are values, never keys.
    LSIClassCentreLight.def(32141000, 32141999, "PARKHAUS_OEFFENTLICH", "Parkhaus");
    LSIClassCentreLight.def(32142000, 32142999, "PARKHAUS_EINGESCHRAENKT", "Parkhaus");
    LSIClassCentreLight.def(32143000, 32143999, "PARKHAUS_PRIVAT", "Parkhaus");
    LSIClassCentreLight.def(32200000, 32299999, "BAHNHOF", "Bahnhof (unspezifiziert)");
    LSIClassCentreLight.def(32210000, 32219999, "BAHNSTEIG", "Bahnsteig");
    LSIClassCentreLight.def(32300000, 32399999, "BAHNHOF_UNBENUTZT", "Bahnhof (unbenutzt)");
    LSIClassCentreLight.def(32400000, 32499999, "HALTESTELLE", "Haltestelle (unspezifiziert)");
    LSIClassCentreLight.def(32410000, 32419999, "BUSBAHNHOF", "Busbahnhof");
    LSIClassCentreLight.def(32420000, 32429999, "BUSHALTESTELLE", "Bushaltestelle");
    LSIClassCentreLight.def(32430000, 32439999, "U_BAHN_HALTESTELLE", "U-Bahn Haltestelle");
    LSIClassCentreLight.def(32440000, 32449999, "TRAM_HALTESTELLE", "Tram Haltestelle");
    LSIClassCentreLight.def(32500000, 32599999, "FLUGHAFEN", "Flughafen (unspezifiziert)");
    LSIClassCentreLight.def(32510000, 32519999, "HUBSCHRAUBER_LANDEPLATZ", "Hubschrauberlandeplatz");
    LSIClassCentreLight.def(32520000, 32529999, "ROLLBAHN", "Rollbahn");
    LSIClassCentreLight.def(32530000, 32539999, "VORFELD", "Vorfeld");

    // SCHIFFFAHRTSVERKEHR uses 1000-wide children from 32601000 to 32610000. HAFEN_ALL,
    // SCHIFFFAHRTSLINIE_ALL and SIGNALEINRICHTUNGEN each split further into 100-wide children.
    LSIClassCentreLight.def(32600000, 32699999, "SCHIFFFAHRTSVERKEHR", "Schifffahrtsverkehr (unspezifiziert)");
    LSIClassCentreLight.def(32601000, 32601999, "HAFEN_ALL", "Hafen (unspezifiziert)");
    {
      LSIClassCentreLight.def(32601100, 32601199, "HAFEN_PERSONEN", "Hafen (Personenverkehr)");
      LSIClassCentreLight.def(32601200, 32601299, "HAFEN_SPORTBOOTE", "Hafen (Sportboot)");
      LSIClassCentreLight.def(32601300, 32601399, "HAFEN_GUETER", "Hafen (G\u00fcterverkehr)");
      LSIClassCentreLight.def(32601400, 32601499, "FAEHRTERMINAL", "F\u00e4hrterminal");
    }
    LSIClassCentreLight.def(32602000, 32602999, "SLIPANLAGE", "Slipanlage");
    LSIClassCentreLight.def(32603000, 32603999, "PIER", "Pier");
    LSIClassCentreLight.def(32604000, 32604999, "DOCK", "Dock");
    LSIClassCentreLight.def(32605000, 32605999, "SCHLEUSE", "Schleuse");
    LSIClassCentreLight.def(32606000, 32606999, "WEHR", "Wehr");
    LSIClassCentreLight.def(32607000, 32607999, "SCHIFFFAHRTSLINIE_ALL", "Schifffahrtslinie (unspezifiziert)");
    {
      LSIClassCentreLight.def(32607100, 32607199, "SCHIFFFAHRTSLINIE", "Schifffahrtslinie");
      LSIClassCentreLight.def(32607200, 32607299, "SCHIFFFAHRT_WENDEPUNKT", "Wendepunkt Schifffahrt");
    }
    LSIClassCentreLight.def(32608000, 32608999, "SCHIFFFAHRT_ZEICHEN", "Schifffahrtzeichen");
    LSIClassCentreLight.def(32609000, 32609999, "BOOTSVERLEIH", "Bootsverleih");
    LSIClassCentreLight.def(32610000, 32610999, "SIGNALEINRICHTUNGEN", "Schifffahrt-Signaleinrichtungen");
    {
      LSIClassCentreLight.def(32610100, 32610199, "BOJE", "Boje");
      LSIClassCentreLight.def(32610200, 32610299, "LEUCHTTURM", "Leuchtturm");
      LSIClassCentreLight.def(32610300, 32610399, "SEEZEICHEN", "Seezeichen");
      {
        // DOLBEN, the single value 32610311, is seven levels deep. It sits in ANKERPLATZ
        // 32610310–32610319, SEEZEICHEN 32610300–32610399, SIGNALEINRICHTUNGEN 32610000–32610999,
        // SCHIFFFAHRTSVERKEHR 32600000–32699999, TRAFFIC_PLACE 32000000–32999999 and OPENAREA
        // 30000000–39999999.
        LSIClassCentreLight.def(32610310, 32610319, "ANKERPLATZ", "Ankerplatz");
        LSIClassCentreLight.def(32610311, 32610311, "DOLBEN", "Dolben");
        LSIClassCentreLight.def(32610320, 32610329, "SEEZEICHEN_NOTIZ", "Seezeichennotiz");
        LSIClassCentreLight.def(32610330, 32610339, "BUOY_LATERAL", "Lateralboje");
        LSIClassCentreLight.def(32610340, 32610349, "BUOY_LATERAL_PORT", "Lateralportboje");
        LSIClassCentreLight.def(32610350, 32610359, "BUOY_LATERAL_STARBOARD", "Lateralstarboardboje");
      }
    }

    LSIClassCentreLight.def(32700000, 32799999, "TRAFFIC_MORE", "Weitere Objekte mit Verkehrsbedeutung (unspezifiziert)");
    LSIClassCentreLight.def(32710000, 32719999, "WEGENETZE", "Bestandteile von Wegenetzen (unspezifiziert)");
    // WEGENETZE splits into 100-wide parts that run past 32710999: BAUSTELLE_VERKEHR takes
    // 32711000–32711099 and RETTUNGSPUNKT 32711100–32711199, both still inside 32710000–32719999.
    // Only BERUHIGUNGSMASSNAHME has 10-wide children here.
    LSIClassCentreLight.def(32710100, 32710199, "WENDEHAMMER", "Wendehammer");
    LSIClassCentreLight.def(32710200, 32710299, "MINIKREISEL", "Minikreisel");
    LSIClassCentreLight.def(32710300, 32710399, "STEIGUNG", "Steigung");
    LSIClassCentreLight.def(32710400, 32710499, "POLLER", "Poller");
    LSIClassCentreLight.def(32710500, 32710599, "FAHRRAD_BARRIERE", "Fahrrad-Barriere");
    LSIClassCentreLight.def(32710600, 32710699, "BLOCK", "Block");
    LSIClassCentreLight.def(32710700, 32710799, "BAUMBARRIERE", "Baum-Barriere");
    LSIClassCentreLight.def(32710800, 32710899, "BERUHIGUNGSMASSNAHME", "Beruhigungsma\u00dfnahme");
    {
      LSIClassCentreLight.def(32710810, 32710819, "BODENWELLE", "Bodenwelle");
      LSIClassCentreLight.def(32710820, 32710829, "FAHRBAHNVERENGUNG", "Fahrbahnverengung");
      LSIClassCentreLight.def(32710830, 32710839, "FAHRBAHNSCHIKANE", "Fahrbahnschikane");
    }
    LSIClassCentreLight.def(32710900, 32710999, "FURT", "Furt");
    LSIClassCentreLight.def(32711000, 32711099, "BAUSTELLE_VERKEHR", "Baustelle (Verkehr)");
    LSIClassCentreLight.def(32711100, 32711199, "RETTUNGSPUNKT", "Rettungspunkt");
    LSIClassCentreLight.def(32720000, 32729999, "UNBENUTZTE_STRASSEN", "Stra\u00dfe (unbenutzt)");
    // The children of PUNKT_OBJEKT_WEG use 100-wide blocks. ERSCHLIESSUNGSWEG_PUNKT, at
    // 32731000–32731099, holds ZUFAHRT_PUNKT and PARKPLATZWEG_PUNKT at 10 values each.
    LSIClassCentreLight.def(32730000, 32739999, "PUNKT_OBJEKT_WEG", "Punkt-Objekt eines Weges (unspezifiziert)");
    LSIClassCentreLight.def(32730100, 32730199, "FELD_WALD_WEG_PUNKT", "Feld- und Waldweg (Punkt)");
    LSIClassCentreLight.def(32730200, 32730299, "FAHRRAD_FUSS_WEG_PUNKT", "Fahrrad- und Fu\u00dfweg (Punkt)");
    LSIClassCentreLight.def(32730300, 32730399, "FAHRRADWEG_PUNKT", "Fahrradweg (Punkt, unspezifiziert)");
    LSIClassCentreLight.def(32730400, 32730499, "FUSSWEG_PUNKT", "Fu\u00dfweg (Punkt)");
    LSIClassCentreLight.def(32730500, 32730599, "PFAD_WANDERWEG_PUNKT", "Pfad oder Wanderweg (Punkt)");
    LSIClassCentreLight.def(32730600, 32730699, "ANSCHLUSSSTELLE_AUTOBAHN_PUNKT", "Anschlussstelle (Punkt, Autobahn)");
    LSIClassCentreLight.def(32730700, 32730799, "ANSCHLUSSSTELLE_KRAFTFAHRSTRASSE_PUNKT",
        "Anschlussstelle (Punkt, Kraftfahrstra\u00dfe)");
    LSIClassCentreLight.def(32730800, 32730899, "ANSCHLUSSSTELLE_BUNDESSTRASSE_PUNKT",
        "Anschlussstelle (Punkt, Bundesstra\u00dfe)");
    LSIClassCentreLight.def(32730900, 32730999, "ANSCHLUSSSTELLE_SEKUNDAER_PUNKT",
        "Anschlussstelle (Punkt, sekund\u00e4r)");
    LSIClassCentreLight.def(32731000, 32731099, "ERSCHLIESSUNGSWEG_PUNKT", "Erschlie\u00dfungsweg (Punkt)");
    LSIClassCentreLight.def(32731010, 32731019, "ZUFAHRT_PUNKT", "Zufahrt (Punkt)");
    LSIClassCentreLight.def(32731020, 32731029, "PARKPLATZWEG_PUNKT", "Parkplatzweg (Punkt)");
    LSIClassCentreLight.def(32740000, 32749999, "SIGNALE_SCHILDER_MESSEINRICHTUNGEN",
        "Verkehrsignale,Schilder und Messeinrichtungen (unspezifiziert)");
    // VERKEHRSSCHILD 32744000–32744999 has five 100-wide sign kinds, for example STOPSCHILD
    // 32744100–32744199.
    LSIClassCentreLight.def(32741000, 32741999, "VERKEHRSSIGNAL", "Verkehrssignal");
    LSIClassCentreLight.def(32742000, 32742999, "KREUZUNGSSIGNAL", "Kreuzungssignal");
    LSIClassCentreLight.def(32743000, 32743999, "BLITZKASTEN", "Blitzkasten");
    LSIClassCentreLight.def(32744000, 32744999, "VERKEHRSSCHILD", "Verkehrsschild");
    LSIClassCentreLight.def(32744100, 32744199, "STOPSCHILD", "Stopschild");
    LSIClassCentreLight.def(32744200, 32744299, "VORFAHRTGEWAEHREN", "Vorfahrtgew\u00e4hren");
    LSIClassCentreLight.def(32744300, 32744399, "MAXIMALGESCHWINDIGKEITSSCHILD", "Maximalgeschwindigkeitsschild");
    LSIClassCentreLight.def(32744400, 32744499, "ORTSSCHILD", "Ortsschild");
    LSIClassCentreLight.def(32744500, 32744599, "ZIELSCHILD", "Zielschild");
    LSIClassCentreLight.def(32745000, 32745999, "WASSER_OEL_GAS_MARKIERUNG", "Stra\u00dfeneinbautenschild");
    LSIClassCentreLight.def(32750000, 32759999, "STRASSENLAMPE", "Stra\u00dfenlampe");
    // TRAFFIC_PROPERTIES has eight 1000-wide children from 32761000 to 32768000. HASEXIT ends at
    // 32768999, inside the parent's end of 32769999.
    LSIClassCentreLight.def(32760000, 32769999, "TRAFFIC_PROPERTIES", "Verkehrseigenschaften");
    LSIClassCentreLight.def(32761000, 32761999, "BRIDGE", "Br\u00fccke");
    LSIClassCentreLight.def(32762000, 32762999, "BRIDGE_RELATION", "Br\u00fccke (Relation)");
    LSIClassCentreLight.def(32763000, 32763999, "STREET_RELATION", "Stra\u00dfe (Relation)");
    LSIClassCentreLight.def(32764000, 32764999, "TURN_ALLOWED", "Erlaubte Abbiegung");
    LSIClassCentreLight.def(32765000, 32765999, "TURN_RESTRICTION", "Abbiegerestriktion");
    LSIClassCentreLight.def(32766000, 32766999, "TMC_RELATION", "TMC (Relation)");
    LSIClassCentreLight.def(32767000, 32767999, "NOEXIT", "Kein Ausgang");
    LSIClassCentreLight.def(32768000, 32768999, "HASEXIT", "Existenter Ausgang");

    // BAHNVERKEHR's GLEISKOERPER has 1000-wide children, and TRAM_GLEISE goes one level further
    // with TRAM_RANGIERBEREICH at 32825100–32825199.
    LSIClassCentreLight.def(32800000, 32899999, "BAHNVERKEHR", "Bahnverkehr (unspezifiziert)");
    LSIClassCentreLight.def(32810000, 32819999, "BAHNKONTROLLZENTRUM", "Bahnkontrollzentrum");
    LSIClassCentreLight.def(32820000, 32829999, "GLEISKOERPER", "Gleisk\u00f6rper");
    LSIClassCentreLight.def(32821000, 32821999, "GLEISKOERPER_UNBENUTZT", "Gleisk\u00f6rper unbenutzt");
    LSIClassCentreLight.def(32822000, 32822999, "GLEISKOERPER_DEMONTIERT", "Gleisk\u00f6rper demontiert");
    LSIClassCentreLight.def(32823000, 32823999, "RANGIERBEREICH", "Rangierbereich");
    LSIClassCentreLight.def(32824000, 32824999, "ANLIEFERUNGSGLEIS", "Anlieferungsgleis");
    LSIClassCentreLight.def(32825000, 32825999, "TRAM_GLEISE", "Gleisk\u00f6rper Tram");
    LSIClassCentreLight.def(32825100, 32825199, "TRAM_RANGIERBEREICH", "Rangierbereich Tram");
    LSIClassCentreLight.def(32826000, 32826999, "UBAHN_GLEISE", "Gleisk\u00f6rper U-Bahn");
    LSIClassCentreLight.def(32827000, 32827999, "MONORAIL", "Monorail");
    LSIClassCentreLight.def(32830000, 32839999, "BAHNEUBERGANG", "Bahn\u00fcbergang");
    LSIClassCentreLight.def(32840000, 32849999, "DREHSCHEIBE", "Drehscheibe");
    LSIClassCentreLight.def(32850000, 32859999, "BAUSTELLE_BAHNVERKEHR", "Baustelle (Bahnverkehr)");
    LSIClassCentreLight.def(32860000, 32869999, "BAHNVERKEHR_HISTORISCH", "Bahnverkehr (historisch)");
    LSIClassCentreLight.def(32870000, 32879999, "PUFFERSTOP", "Pufferstop");
    LSIClassCentreLight.def(32880000, 32889999, "WEICHE", "WEICHE");

    // SEILBAHN_ALL and SEILBAHN carry the same description, so className(32900000) and
    // className(32910000) return equal strings while classToken returns the two distinct tokens.
    LSIClassCentreLight.def(32900000, 32999999, "SEILBAHN_ALL", "Seilbahn");
    LSIClassCentreLight.def(32910000, 32919999, "SEILBAHN", "Seilbahn");
    LSIClassCentreLight.def(32920000, 32929999, "SESSELLIFT", "Sessellift");
    LSIClassCentreLight.def(32930000, 32939999, "SCHLEPPLIFT", "Schlepplift");

    LSIClassCentreLight.def(33000000, 33999999, "MUELLDEPONIE", "M\u00fclldeponie");

    // STRASSEN_WEGE at 34000000 covers vehicle roads, cycle and foot paths, and other ways in
    // 100000-wide blocks starting at 34100000, 34200000 and 34300000.
    LSIClassCentreLight.def(34000000, 34999999, "STRASSEN_WEGE", "Stra\u00dfen und Wege (unspezifiziert)");
    LSIClassCentreLight.def(34100000, 34199999, "KRAFTFAHRZEUGSTRASSEN", "Kraftfahrzeugstra\u00dfen (unspezifiziert)");
    LSIClassCentreLight.def(34110000, 34119999, "AUTOBAHN", "Autobahn");
    LSIClassCentreLight.def(34120000, 34129999, "KRAFTFAHRSTRASSE", "Kraftfahrstra\u00dfe");
    LSIClassCentreLight.def(34130000, 34139999, "LANDSTRASSE", "Landstra\u00dfe (unspezifiziert)");
    {
      LSIClassCentreLight.def(34131000, 34131999, "BUNDESSTRASSE", "Bundesstra\u00dfe");
      LSIClassCentreLight.def(34132000, 34132999, "LANDSTRASSE_SEKUNDAER", "Landstra\u00dfe (sekund\u00e4r)");
      LSIClassCentreLight.def(34133000, 34133999, "LANDSTRASSE_TERTIAER", "Landstra\u00dfe (terti\u00e4r)");
      LSIClassCentreLight.def(34134000, 34134999, "LANDSTRASSE_UNKLASSIFIZIERT", "Landstra\u00dfe (unklassifiziert)");
    }
    LSIClassCentreLight.def(34140000, 34149999, "INNERORTSTRASSE_ALL", "Innerortstra\u00dfe (unspezifiziert)");
    {
      LSIClassCentreLight.def(34141000, 34141999, "INNERORTSTRASSE", "Innerortstra\u00dfe");
      LSIClassCentreLight.def(34142000, 34142999, "VERKEHRSBERUHIGTER_BEREICH", "Verkehrsberuhigter Bereich");
      LSIClassCentreLight.def(34143000, 34143999, "ERSCHLIESSUNGSWEG", "Erschlie\u00dfungsweg");
      {
        // ZUFAHRT 34143100–34143199 sits six levels down. It lies inside ERSCHLIESSUNGSWEG
        // 34143000–34143999, INNERORTSTRASSE_ALL 34140000–34149999, KRAFTFAHRZEUGSTRASSEN
        // 34100000–34199999, STRASSEN_WEGE 34000000–34999999 and OPENAREA 30000000–39999999.
        LSIClassCentreLight.def(34143100, 34143199, "ZUFAHRT", "Zufahrt");
        LSIClassCentreLight.def(34143200, 34143299, "PARKPLATZWEG", "Parkplatzweg");
      }
    }
    LSIClassCentreLight.def(34150000, 34159999, "FELD_WALD_WEG", "Feld- und Waldweg");
    LSIClassCentreLight.def(34160000, 34169999, "FELD_WALD_WEG_HISTORISCH", "Feld- und Waldweg (historisch)");
    LSIClassCentreLight.def(34170000, 34179999, "KREUZUNGEN_KREISEL_AUFFAHRTEN",
        "Kreuzungen, Kreisel, Auffahrten (unspezifiziert)");
    {
      LSIClassCentreLight.def(34171000, 34171999, "ANSCHLUSSSTELLE_AUTOBAHN", "Anschlussstelle (Autobahn)");
      LSIClassCentreLight.def(34172000, 34172999, "ANSCHLUSSSTELLE_KRAFTFAHRSTRASSE",
          "Anschlussstelle (Kraftfahrstra\u00dfe)");
      LSIClassCentreLight.def(34173000, 34173999, "ANSCHLUSSSTELLE_BUNDESSTRASSE", "Anschlussstelle (Bundesstra\u00dfe)");
      LSIClassCentreLight.def(34174000, 34174999, "ANSCHLUSSSTELLE_SEKUNDAER", "Anschlussstelle (sekund\u00e4r)");
      LSIClassCentreLight.def(34175000, 34175999, "ANSCHLUSSSTELLE_TERTIAER", "Anschlussstelle (terti\u00e4r)");
      LSIClassCentreLight.def(34176000, 34176999, "KREISVERKEHR", "Kreisverkehr");
    }

    LSIClassCentreLight.def(34200000, 34299999, "FAHRRAD_FUSS_WEGE_ALL", "Fahrrad- und Fu\u00dfwege (unspezifiziert)");
    LSIClassCentreLight.def(34210000, 34219999, "FAHRRAD_FUSS_WEG", "Fahrrad- und Fu\u00dfweg");
    LSIClassCentreLight.def(34220000, 34229999, "FAHRRADWEG", "Fahrradweg (unspezifiziert)");
    {
      LSIClassCentreLight.def(34221000, 34221999, "FAHRRADWEG_SEPARAT", "Fahrradweg (separat)");
      LSIClassCentreLight.def(34222000, 34222999, "FAHRRADWEG_STREIFEN", "Fahrradstreifen");
    }
    LSIClassCentreLight.def(34230000, 34239999, "FUSSWEG_ALL", "Fu\u00dfweg (unspezifiziert)");
    {
      LSIClassCentreLight.def(34231000, 34231999, "FUSSWEG", "Fu\u00dfweg");
      LSIClassCentreLight.def(34232000, 34232999, "FUSSGAENGERZONE", "Fu\u00dfg\u00e4ngerzone");
      LSIClassCentreLight.def(34233000, 34233999, "TREPPE", "Treppe");
      LSIClassCentreLight.def(34234000, 34234999, "FUSSGAENGERUEBERWEG", "Fu\u00dfg\u00e4nger\u00fcberweg");
    }
    // Although written after FUSSWEG_ALL's braced block, PFAD_WANDERWEG 34235000–34235999 falls
    // numerically inside FUSSWEG_ALL 34230000–34239999, as do the two entries after it. Only the
    // numbers decide containment.
    LSIClassCentreLight.def(34235000, 34235999, "PFAD_WANDERWEG", "Pfad oder Wanderweg");
    LSIClassCentreLight.def(34236000, 34236999, "PFAD_WANDERWEG_HISTORISCH", "Pfad oder Wanderweg (historisch)");
    LSIClassCentreLight.def(34237000, 34237999, "KLETTERSTEIG", "Klettersteig");

    LSIClassCentreLight.def(34300000, 34399999, "WEGE_MORE", "Weitere Wege (unspezifiziert)");
    LSIClassCentreLight.def(34310000, 34319999, "REITWEG", "Reitweg");
    LSIClassCentreLight.def(34320000, 34329999, "RENNSTRECKE", "Rennstrecke");
    LSIClassCentreLight.def(34330000, 34339999, "BUSSPUR", "Busspur");

    // WATER is the fourth top-level block, 40000000–49999999. Its one-million children are
    // standing water, flowing water and water leisure; FLUSS goes one level further with
    // 10000-wide children such as WASSERFALL.
    LSIClassCentreLight.def(40000000, 49999999, "WATER", "Gew\u00e4sser (unspezifiziert)");
    LSIClassCentreLight.def(41000000, 41999999, "WASSERFLAECHE_STILL", "Wasserfl\u00e4che (still)");
    LSIClassCentreLight.def(41100000, 41199999, "SEE", "See");
    LSIClassCentreLight.def(41200000, 41299999, "STAUSEE", "Stausee");
    LSIClassCentreLight.def(42000000, 42999999, "WASSERFLAECHE_FLIESSEND", "Wasserfl\u00e4che (flie\u00dfend)");
    LSIClassCentreLight.def(42100000, 42199999, "FLUSS", "Fluss");
    LSIClassCentreLight.def(42110000, 42119999, "STROMSCHNELLE", "Stromschnelle");
    LSIClassCentreLight.def(42120000, 42129999, "WASSERFALL", "Wasserfall");
    LSIClassCentreLight.def(42200000, 42299999, "QUELLE", "Quelle");
    LSIClassCentreLight.def(42300000, 42399999, "KANAL", "Kanal");
    LSIClassCentreLight.def(42400000, 42499999, "ENTWAESSERUNGSGRABEN", "Entw\u00e4sserungsgraben");
    LSIClassCentreLight.def(42500000, 42599999, "SENKE", "Senke");
    LSIClassCentreLight.def(43000000, 43999999, "WASSER_FREIZEIT", "Wasserfreizeit");
    LSIClassCentreLight.def(43100000, 43199999, "FISCHFANG", "Fischfang");
    LSIClassCentreLight.def(43200000, 43299999, "TAUCHEN", "Tauchen");

    // VEGETATION has two one-million children. Under VEGETATION_AREA, 100000-wide kinds such as
    // WALD hold 10000-wide leaves, for example LAUBWALD 51110000–51119999.
    LSIClassCentreLight.def(50000000, 59999999, "VEGETATION", "Vegetation (unspezifiziert)");
    LSIClassCentreLight.def(51000000, 51999999, "VEGETATION_AREA", "Vegetationsfl\u00e4che (unspezifiziert)");
    LSIClassCentreLight.def(51100000, 51199999, "WALD", "Wald (unspezifiziert)");
    LSIClassCentreLight.def(51110000, 51119999, "LAUBWALD", "Laubwald");
    LSIClassCentreLight.def(51120000, 51129999, "NADELWALD", "Nadelwald");
    LSIClassCentreLight.def(51130000, 51139999, "MISCHWALD", "Mischwald");
    LSIClassCentreLight.def(51140000, 51149999, "BUSCHWERK", "Buschwerk");
    LSIClassCentreLight.def(51200000, 51299999, "AGRICULTURAL", "Landwirtschaftliche Nutzfl\u00e4che (unspezifiziert)");
    LSIClassCentreLight.def(51210000, 51219999, "ACKERLAND", "Ackerland (unspezifiziert)");
    LSIClassCentreLight.def(51220000, 51229999, "OBST_ANBAUFLAECHE", "Obstanbau");
    LSIClassCentreLight.def(51230000, 51239999, "WEINBERG", "Weinberg");
    LSIClassCentreLight.def(51240000, 51249999, "WEIDELAND", "Weideland");
    LSIClassCentreLight.def(51250000, 51259999, "GEWAECHSHAUS_GARTENBAU", "Gew\u00e4chshausgartenbau");
    LSIClassCentreLight.def(51260000, 51269999, "SALZGEWINNUNG", "Salzgewinnung");
    LSIClassCentreLight.def(51300000, 51399999, "HEIDE", "Heide");
    LSIClassCentreLight.def(51400000, 51499999, "MOOR", "Moor");
    LSIClassCentreLight.def(51500000, 51599999, "SUMPF", "Sumpf");
    LSIClassCentreLight.def(51510000, 51519999, "ROEHRICHT", "R\u00f6hricht");
    LSIClassCentreLight.def(51520000, 51529999, "MARSCH", "Marsch");
    LSIClassCentreLight.def(51530000, 51539999, "AUWALD", "Auwald");
    LSIClassCentreLight.def(51600000, 51699999, "FEUCHTWIESE", "Feuchtwiese");
    LSIClassCentreLight.def(51700000, 51799999, "WATT", "Watt");
    LSIClassCentreLight.def(51800000, 51899999, "GRASFLAECHE", "Grasfl\u00e4che");

    LSIClassCentreLight.def(52000000, 52999999, "VEGETATION_SINGLE_OBJECT", "Vegetationseinzelobjekte (unspezifiziert)");
    LSIClassCentreLight.def(52100000, 52199999, "EINZELNER_BAUM", "Einzelner Baum");
    LSIClassCentreLight.def(52200000, 52299999, "BAUMREIHE", "Baumreihe");
    LSIClassCentreLight.def(52300000, 52399999, "HECKE", "Hecke");

    // GEOLOGY covers 60000000–69999999, with one-million children from 61000000 up to
    // HOEHLENFORMATION, which ends at 67999999. After that, nothing is defined until 90000000.
    LSIClassCentreLight.def(60000000, 69999999, "GEOLOGY", "Geologische Formation (unspezifiziert)");
    LSIClassCentreLight.def(61000000, 61999999, "BERGGIPFEL", "Berg");

    LSIClassCentreLight.def(62000000, 62999999, "VULKAN_STRUKTUR", "Vulkanische Struktur (unspezifiziert)");
    LSIClassCentreLight.def(62100000, 62199999, "VULKAN_AKTIV", "Aktiver Vulkan");
    LSIClassCentreLight.def(62200000, 62299999, "VULKAN_INAKTIV", "Inaktiver Vulkan");

    LSIClassCentreLight.def(63000000, 63999999, "WASSER_LAND_FORMATION", "Wasser-Land-Formation (unspezifiziert)");
    LSIClassCentreLight.def(63100000, 63199999, "INSEL", "Insel");
    LSIClassCentreLight.def(63200000, 63299999, "KLIFF", "Kliff");
    LSIClassCentreLight.def(63300000, 63399999, "KUESTENLINIE", "K\u00fcstenlinie");
    LSIClassCentreLight.def(63400000, 63499999, "BUCHT", "Bucht");
    LSIClassCentreLight.def(63500000, 63599999, "STRAND", "Strand");
    LSIClassCentreLight.def(63600000, 63699999, "FLUSSUFER", "Flussufer");
    LSIClassCentreLight.def(63700000, 63799999, "DEICH", "Deich");
    LSIClassCentreLight.def(63800000, 63899999, "BUHNE", "Buhne");

    LSIClassCentreLight.def(64000000, 64999999, "GESTEINSOBERFLAECHEN", "Gesteinsoberfl\u00e4chen (unspezifiziert)");
    LSIClassCentreLight.def(64100000, 64199999, "GEROELL", "Ger\u00f6ll");
    LSIClassCentreLight.def(64200000, 64299999, "FELSEN", "Felsen");
    LSIClassCentreLight.def(64300000, 64399999, "STEINWUESTE", "Steinw\u00fcste");
    LSIClassCentreLight.def(64400000, 64499999, "SAND", "Sand");
    LSIClassCentreLight.def(65000000, 65999999, "GLETSCHER", "Gletscher");
    LSIClassCentreLight.def(66000000, 66999999, "FEUCHTE_LANDFLAECHE", "Feuchte Landoberfl\u00e4chen (unspezifiziert)");
    LSIClassCentreLight.def(66100000, 66199999, "SCHLAMM", "Schlamm");

    LSIClassCentreLight.def(67000000, 67999999, "HOEHLENFORMATION", "H\u00f6hlenformation (unspezifiziert)");
    LSIClassCentreLight.def(67100000, 67199999, "HOEHLE", "H\u00f6hle (unspezifiziert)");
    LSIClassCentreLight.def(67200000, 67299999, "HOEHLENEINGANG", "H\u00f6hleneingang");

    // No class covers 70000000–89999999, so classStrings(70000000) returns null and
    // classToken(70000000) throws. OTHER_OBJECTS takes the last block, whose end of 99999999 is
    // the largest end in the table and well within the int range.
    LSIClassCentreLight.def(90000000, 99999999, "OTHER_OBJECTS", "Sonderobjekte (unspezifiziert)");
    LSIClassCentreLight.def(91000000, 91999999, "BUILDINGS_SPECIAL_USAGE", "Geb\u00e4ude anderer Nutzung (unspezifiziert)");
    LSIClassCentreLight.def(91100000, 91199999, "MILITARY", "Milit\u00e4rgeb\u00e4ude (unspezifiziert)");
    LSIClassCentreLight.def(91110000, 91119999, "KASERNE", "Kaserne");
    LSIClassCentreLight.def(91120000, 91129999, "TRUPPENUEBUNGSPLATZ", "Truppen\u00fcbungsplatz");
    LSIClassCentreLight.def(91130000, 91139999, "BUNKER", "Bunker");
    LSIClassCentreLight.def(91140000, 91149999, "FLUGHAFEN_MILITAER", "Milit\u00e4r-Flughafen");
    LSIClassCentreLight.def(91200000, 91299999, "SECURITY", "Sicherheitsgeb\u00e4ude (unspezifiziert)");
    LSIClassCentreLight.def(91210000, 91219999, "POLIZEI", "Polizei");
    LSIClassCentreLight.def(91220000, 91229999, "GEFAENGNIS", "Gef\u00e4ngnis");
    LSIClassCentreLight.def(91230000, 91239999, "FEUERWEHR", "Feuerwehr");
    LSIClassCentreLight.def(91240000, 91249999, "FLOTTENSTUETZPUNKT", "Flottenst\u00fctzpunkt");

    LSIClassCentreLight.def(92000000, 92999999, "AREAS_SPECIAL_USAGE", "Fl\u00e4chen anderer Nutzung (unspezifiziert)");
    LSIClassCentreLight.def(92100000, 92199999, "BAUSTELLE", "Baustelle (allgemein)");
    LSIClassCentreLight.def(92200000, 92299999, "MILITAER_SPRERRGEBIET", "Milit\u00e4risches Sperrgebiet");
    LSIClassCentreLight.def(92300000, 92399999, "SCHUTZGEBIET", "Schutzgebiet (unspezifiziert)");
    LSIClassCentreLight.def(92310000, 92319999, "NATURSCHUTZGEBIET", "Naturschutzgebiet");
    LSIClassCentreLight.def(92320000, 92329999, "WASSERSCHUTZGEBIET", "Wasserschutzgebiet");
    LSIClassCentreLight.def(92330000, 92339999, "NATIONALPARK", "Nationalpark");
    LSIClassCentreLight.def(92340000, 92349999, "LANDSCHAFTSSCHUTZGEBIET", "Landschaftsschutzgebiet");

    LSIClassCentreLight.def(92400000, 92499999, "HISTORIC", "Historische Anlage (unspezifiziert)");
    LSIClassCentreLight.def(92401000, 92401999, "AUSGRABUNGSGEBIET", "Ausgrabungsgebiet");
    LSIClassCentreLight.def(92402000, 92402999, "STADTMAUER", "Stadtmauer");
    LSIClassCentreLight.def(92403000, 92403999, "STADTTOR", "Stadttor");
    LSIClassCentreLight.def(92404000, 92404999, "HISTORISCHER_TURM", "Historischer Turm");
    LSIClassCentreLight.def(92405000, 92405999, "RUINE", "Ruine");
    LSIClassCentreLight.def(92406000, 92406999, "HISTORISCHE_MAUER", "Mauer (historisch)");
    LSIClassCentreLight.def(92407000, 92407999, "BURG", "Burg");
    LSIClassCentreLight.def(92408000, 92408999, "SCHLOSS", "Schloss");
    LSIClassCentreLight.def(92409000, 92409999, "KLOSTER_HISTORIC", "Kloster (historisch)");
    LSIClassCentreLight.def(92410000, 92410999, "KIRCHE_HISTORIC", "Kirche (historisch)");
    LSIClassCentreLight.def(92411000, 92411999, "RATHAUS_HISTORIC", "Rathaus (historisch)");
    LSIClassCentreLight.def(92412000, 92412999, "BUNKER_HISTORIC", "Bunker (historisch)");
    LSIClassCentreLight.def(92413000, 92413999, "WRACK", "Wrack");
    LSIClassCentreLight.def(92414000, 92414999, "HISTORIC_MINE", "Mine (historisch)");

    LSIClassCentreLight.def(93000000, 93999999, "OTHERS_POINT", "Punktartige Objekte (unspezifiziert)");
    LSIClassCentreLight.def(93100000, 93199999, "SIGHT_POINT", "Sehenswertes punktartiges Objekt (unspezifiziert)");
    LSIClassCentreLight.def(93110000, 93119999, "DENKMAL", "Denkmal");
    LSIClassCentreLight.def(93120000, 93129999, "ZIERBRUNNEN", "Zierbrunnen");
    LSIClassCentreLight.def(93130000, 93139999, "KUNSTWERK", "Kunstwerk");
    LSIClassCentreLight.def(93140000, 93149999, "TOURISTIC_SIGHT", "Touristische Attraktion");
    LSIClassCentreLight.def(93200000, 93299999, "MARKIERUNGSPUNKT", "Markierungspunkte (unspezifiziert)");
    LSIClassCentreLight.def(93210000, 93219999, "GIPFELKREUZ", "Gipfelkreuz");
    LSIClassCentreLight.def(93220000, 93229999, "MEILENSTEIN", "Meilenstein");
    LSIClassCentreLight.def(93230000, 93239999, "VERMESSUNGSPUNKT", "Vermessungspunkt");
    LSIClassCentreLight.def(93240000, 93249999, "GRENZSTEIN", "Grenzstein (historisch)");
    LSIClassCentreLight.def(93300000, 93399999, "OTHERS_POINT_MORE", "Sonstige punktartige Objekte (unspezifiziert)");
    LSIClassCentreLight.def(93310000, 93319999, "TURM", "Turm");
    {
      // BEOBACHTUNGSTURM 93311000–93311999 lies in TURM 93310000–93319999, which lies in
      // OTHERS_POINT_MORE 93300000–93399999, which lies in OTHERS_POINT 93000000–93999999.
      LSIClassCentreLight.def(93311000, 93311999, "BEOBACHTUNGSTURM", "Beobachtungssturm");
    }
    LSIClassCentreLight.def(93320000, 93329999, "MAST", "Mast");
    LSIClassCentreLight.def(93330000, 93339999, "SCHORNSTEIN", "Schornstein");
    LSIClassCentreLight.def(93400000, 93499999, "OTHERS_POINT_PUBLIC", "Punktartige \u00f6ffentliche Objekte (unspezifiziert)");
    LSIClassCentreLight.def(93410000, 93419999, "SITZBANK", "Sitzbank");
    LSIClassCentreLight.def(93420000, 93429999, "HYDRANT", "Hydrant");
    LSIClassCentreLight.def(93430000, 93439999, "STREUGUTKONTAINER", "Streugutcontainer");
    LSIClassCentreLight.def(93440000, 93449999, "MUELLEIMER", "M\u00fclleimer");
    LSIClassCentreLight.def(93450000, 93459999, "VERKAUFSAUTOMAT", "Verkaufsautomat");
    LSIClassCentreLight.def(93460000, 93469999, "TRINKWASSERSPENDER", "Trinkwasserspender");

    // BEGRENZUNG is the last group. Its children are 100000 wide, and EINGANG ends at 94999999,
    // which matches the group's end.
    LSIClassCentreLight.def(94000000, 94999999, "BEGRENZUNG", "Begrenzung (unspezifiziert)");
    LSIClassCentreLight.def(94100000, 94199999, "ZAUN", "Zaun");
    LSIClassCentreLight.def(94200000, 94299999, "ZAUN_AREA", "Zaun (Areal)");
    LSIClassCentreLight.def(94300000, 94399999, "MAUER", "Mauer");
    LSIClassCentreLight.def(94400000, 94499999, "MAUER_AREA", "Mauer (Areal)");
    LSIClassCentreLight.def(94500000, 94599999, "STUETZMAUER", "St\u00fctzmauer");
    LSIClassCentreLight.def(94600000, 94699999, "SCHLAGBAUM", "Schlagbaum");
    LSIClassCentreLight.def(94700000, 94799999, "TOR", "Tor");
    LSIClassCentreLight.def(94800000, 94899999, "GRENZUEBERGANG", "Grenz\u00fcbergang");
    LSIClassCentreLight.def(94900000, 94999999, "EINGANG", "Eingang");
  }

  /**
   * Called once per class by the static block above, and nowhere else, since it is private. Each
   * call builds two new arrays, so no two entries share storage, and stores them under the token
   * and under the start. The numbers are taken as given; that ranges nest and do not collide rests
   * only on the values written in the static block.
   */
  private static void def(int start, int end, String token, String description) {
    String[] strings = new String[] { token, description };
    int[] range = new int[] { start, end };
    // Keyed by token, this entry serves lsiClassRange, lsiClass and lsiClassEndRange.
    LSIClassCentreLight.token2range.put(token, range);
    // Keyed by start only, because the start is the value that classToken and className receive.
    // The end reaches callers only through token2range, so the end for a start is found with
    // lsiClassEndRange(classToken(16110000)), which gives 16119999.
    LSIClassCentreLight.lsi2strings.put(start, strings);
  }

  /**
   * Returns the stored {start, end} array for the token, or null when no def used that token. A
   * null token also yields null, because HashMap accepts null as a lookup key. For example,
   * lsiClassRange("REGBEZ") returns {12200000, 12299999}.
   */
  public static int[] lsiClassRange(String token) {
    return LSIClassCentreLight.token2range.get(token);
  }

  /**
   * Returns the start of the token's range, which is also that class's key in lsi2strings.
   */
  public static int lsiClass(String token) {
    int[] range = LSIClassCentreLight.lsiClassRange(token);
    // Turns a missing token into an IllegalArgumentException that quotes the token, instead of the
    // NullPointerException that indexing a null array would raise. lsiClass("Route") fails this
    // way because tokens are matched case-sensitively.
    if (range == null) {
      throw new IllegalArgumentException("LSIClassCentreLight.lsiClass(\"" + token
          + "\") cannot find classToken");
    }
    // Because the start is the lsi2strings key, classToken(lsiClass(t)) returns t for a defined
    // token t, as long as no other class was defined with the same start. For example,
    // lsiClass("ROUTE") is 16110000 and classToken(16110000) is "ROUTE".
    return range[0];
  }

  /**
   * Returns the inclusive end. A value v lies in the class of token t when lsiClass(t) <= v <=
   * lsiClassEndRange(t). For REGBEZ that is 12200000 <= v <= 12299999, so 12250000 passes, while
   * 12300000, REGION's start, fails.
   */
  public static int lsiClassEndRange(String token) {
    int[] range = LSIClassCentreLight.lsiClassRange(token);
    // The same check as in lsiClass, but with this method's own name in the message, so the
    // failing call can be told apart.
    if (range == null) {
      throw new IllegalArgumentException("LSIClassCentreLight.lsiClassEndRange(\"" + token
          + "\") cannot find classToken");
    }
    return range[1];
  }

  /**
   * A lenient reverse lookup: returns the {token, description} pair for an exact start, or null
   * for any other value. That includes values inside a range, such as 16110005, and values in
   * gaps, such as 75000000. The int argument is autoboxed to the Integer key.
   */
  public static String[] classStrings(int lsiClass) {
    return LSIClassCentreLight.lsi2strings.get(lsiClass);
  }

  /**
   * The strict form of classStrings, returning only the token. Any value that is not a stored
   * start throws an IllegalArgumentException that quotes the number.
   */
  public static String classToken(int lsiClass) {
    String[] strings = LSIClassCentreLight.lsi2strings.get(lsiClass);
    if (strings == null) {
      throw new IllegalArgumentException("LSIClassCentreLight.classToken(" + lsiClass
          + ") cannot find lsiClass");
    }
    // Index 0 holds the token because def builds the pair as {token, description}.
    return strings[0];
  }

  /**
   * A strict reverse lookup for the description, the German text given to def. Like classToken, it
   * throws an IllegalArgumentException for any value that is not a stored start, with the message
   * text exactly as written here.
   */
  public static String className(int lsiClass) {
    String[] strings = LSIClassCentreLight.lsi2strings.get(lsiClass);
    if (strings == null) {
      throw new IllegalArgumentException("LSIClassCentreLight.classDesription(" + lsiClass
          + ") cannot find lsiClass");
    }
    // Index 1 holds the description, following the order that def uses.
    return strings[1];
  }
}
