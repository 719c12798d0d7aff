/*
 * Stand-in for the app's back end (see StubServer): the endpoints of the reproduction information forms.
 * One medical record per owner (table "medicalHistories", read back by MeRoutes' userMedicalHistory):
 * each createOrUpdate form replaces its section with the fields sent.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ReproductionRoutes implements StubServer.Routes {
    /** createOrUpdate path -> the record section it writes */
    private static final String[][] FORMS = {
            {"/userBaseInfor/createOrUpdate", "userBaseInfor"},
            {"/menstrualHistory/createOrUpdate", "menstrualHistory"},
            {"/maritalFertileHistory/createOrUpdate", "maritalFertileHistory"},
            {"/previousHistory/createOrUpdate", "previousHistory"},
            {"/familyHistory/createOrUpdate", "familyHistory"},
            {"/manCheck/createOrUpdate", "manCheck"},
            {"/womenCheckOvulation/createOrUpdate", "womenCheckOvulation"},
            {"/tubalAssessment/createOrUpdate", "tubalAssessment"},
            {"/gynExaminationAction/createOrUpdate", "gynecologicalExamination"},
            {"/checkReport/createOrUpdate", "checkReport"}};
    /** Sent with every form, not part of a section. */
    private static final String[] COMMON = {"createOrUpdateUserId", "createOrUpdateRole", "ownerId", "entranceType", "loginKey"};

    private final StubServer s;

    ReproductionRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public String answer(String route, Map<String, String> p, Map<String, List<byte[]>> files) {
        for (String[] form : FORMS) {
            if (form[0].equals(route)) {
                return save(form[1], p);
            }
        }
        return null;
    }

    /** A copy of the stored medical record of this owner, or null. */
    public synchronized JsonObject record(String ownerId) {
        for (JsonObject row : s.table("medicalHistories")) {
            if (StubServer.str(row, "ownerId").equals(ownerId)) {
                return row.deepCopy();
            }
        }
        return null;
    }

    private JsonObject stored(String ownerId) {
        for (JsonObject row : s.table("medicalHistories")) {
            if (StubServer.str(row, "ownerId").equals(ownerId)) {
                return row;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", s.nextId("medicalHistories"));
        row.addProperty("ownerId", ownerId);
        s.table("medicalHistories").add(row);
        return row;
    }

    /**
     * Replaces the section with the fields sent (names as the model reads them: first letter
     * lower case). The hormone list goes to the record's own sexHormoneSixExamination array,
     * BMI is worked out from height and weight, and each report list gets its display paths.
     */
    private String save(String section, Map<String, String> p) {
        if (s.findUserById(p.get("createOrUpdateUserId")) == null) {
            return StubServer.fail("用户不存在");
        }
        if (StubServer.blank(p.get("ownerId"))) {
            return StubServer.fail("缺少病历所有者");
        }
        JsonObject record = stored(p.get("ownerId"));
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> field : p.entrySet()) {
            if (!Arrays.asList(COMMON).contains(field.getKey())) {
                data.addProperty(Character.toLowerCase(field.getKey().charAt(0)) + field.getKey().substring(1), field.getValue());
            }
        }
        if (data.has("sexHormoneSixExamination")) {
            record.add("sexHormoneSixExamination", JsonParser.parseString(data.remove("sexHormoneSixExamination").getAsString()));
        }
        if (section.equals("userBaseInfor")) {
            data.addProperty("bmi", bmi(p.get("height"), p.get("weight")));
            data.addProperty("manBmi", bmi(p.get("manHeight"), p.get("manWeight")));
        }
        if (section.equals("checkReport")) {
            for (String key : data.deepCopy().keySet()) {
                data.addProperty(key + "Path", urls(StubServer.str(data, key)));
            }
        }
        record.add(section, data);
        return StubServer.ok("object", record.deepCopy());
    }

    /** The display paths of comma-joined stored values: an "uploads" id (as the upload gave it) shows at its full URL. */
    private String urls(String paths) {
        StringBuilder urls = new StringBuilder();
        for (String path : paths.split(",")) {
            String url = path;
            for (JsonObject upload : s.table("uploads")) {
                if (StubServer.str(upload, "id").equals(path)) {
                    url = s.url("/upload/img/" + path);
                }
            }
            urls.append(urls.length() == 0 ? "" : ",").append(url);
        }
        return urls.toString();
    }

    /** weight (kg) / height (m) squared, two decimals; "" when either is missing. */
    private static String bmi(String heightCm, String weightKg) {
        try {
            double metres = Double.parseDouble(heightCm) / 100;
            return new BigDecimal(Double.parseDouble(weightKg) / (metres * metres)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
