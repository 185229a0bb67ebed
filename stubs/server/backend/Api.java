// Stand-in for the app's backend server: the work behind each /App/<name>.php endpoint, over the
// questions and posts of backend/data.json and the users, codes and exam results made at run time.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

final class Api {
  private static final String[] POST_FIELDS =
      {"heading", "content", "name", "npost", "last date", "pscale", "eligibility", "age", "how", "link"};
  private static final Map<String, String> LIST_PARAM = new HashMap<>();
  static {
    LIST_PARAM.put("year_GK", "gk");
    LIST_PARAM.put("state_GK", "state");
    LIST_PARAM.put("mathematics_GK", "mathematics");
    LIST_PARAM.put("spt_GK", "spt");
    LIST_PARAM.put("sports_GK", "sports");
  }

  /** Category → questions {heading, option1..option4, answer, details}; a question's id is its position + 1. */
  private final Map<String, List<String[]>> questions = new HashMap<>();
  /** Posts in file order: id counts 1.. over all, sid 1.. within a type. */
  private final List<Map<String, String>> posts = new ArrayList<>();
  private final Map<String, Map<String, String>> users = new HashMap<>();
  private final Map<String, String> registrationCodes = new HashMap<>();
  private final Map<String, String> resetCodes = new HashMap<>();
  private final Map<String, List<Map<String, String>>> results = new HashMap<>();
  private final Random random = new Random();

  Api() throws IOException {
    try (Reader in = new InputStreamReader(Api.class.getResourceAsStream("/backend/data.json"), StandardCharsets.UTF_8)) {
      JsonObject data = JsonParser.parseReader(in).getAsJsonObject();
      Gson gson = new Gson();
      for (Map.Entry<String, JsonElement> category : data.getAsJsonObject("questions").entrySet()) {
        List<String[]> list = new ArrayList<>();
        for (JsonElement q : category.getValue().getAsJsonArray()) list.add(gson.fromJson(q, String[].class));
        questions.put(category.getKey(), list);
      }
      for (Map.Entry<String, JsonElement> type : data.getAsJsonObject("posts").entrySet()) {
        int sid = 0;
        for (JsonElement e : type.getValue().getAsJsonArray()) {
          JsonObject o = e.getAsJsonObject();
          Map<String, String> post = new LinkedHashMap<>();
          post.put("id", String.valueOf(posts.size() + 1));
          post.put("sid", String.valueOf(++sid));
          post.put("type", type.getKey());
          post.put("image", "");
          for (String f : POST_FIELDS) post.put(f, o.has(f) ? o.get(f).getAsString() : "");
          posts.add(post);
        }
      }
    }
  }

  synchronized Object handle(String name, Map<String, String> p) {
    if (LIST_PARAM.containsKey(name)) {
      String category = get(p, LIST_PARAM.get(name));
      if (name.equals("year_GK") && category.isEmpty() && !get(p, "id").isEmpty()) {
        Map<String, String> q = question("current", num(get(p, "id")));
        return result(q == null ? Collections.emptyList() : Collections.singletonList(q));
      }
      List<Map<String, String>> list = new ArrayList<>();
      for (int id = category(category).size(); id >= 1; id--) list.add(question(category, id));
      return result(list);
    }
    switch (name) {
      case "login": return login(key(get(p, "email")), get(p, "password"));
      case "mail_function": return registrationCode(key(get(p, "email")));
      case "registration": return register(p);
      case "mail_forgot_password": return resetCode(key(get(p, "email")));
      case "campaire_code": return confirmReset(key(get(p, "email")), get(p, "user_code"));
      case "update_password": return updatePassword(key(get(p, "email")), get(p, "user_code"), get(p, "password"));
      case "GK_id": return questionWithEnds(get(p, "year"), num(get(p, "id")));
      case "next": return neighbour(table(p), num(get(p, "id")), -1);
      case "previous": return neighbour(table(p), num(get(p, "id")), +1);
      case "online_exam": return exam(get(p, "question"));
      case "result": return submitResult(p);
      case "result_show": return showResults(key(get(p, "email")));
      case "jobs": return jobs(get(p, "type"));
      case "jobs_info": return jobInfo(get(p, "id"));
      case "next_job": return adjacentJob(num(get(p, "sid")), get(p, "type"), true);
      case "prev_job": return adjacentJob(num(get(p, "sid")), get(p, "type"), false);
      default: return status("error");
    }
  }

  // ---- accounts

  private Object login(String email, String password) {
    Map<String, String> user = users.get(email);
    if (user == null || !user.get("password").equals(password)) return status("error");
    Map<String, Object> reply = status("ok");
    reply.put("user_detail", map("name", user.get("name"), "email", user.get("email")));
    return reply;
  }

  private Object registrationCode(String email) {
    if (users.containsKey(email)) return result(Collections.singletonList(map("status", "alert")));
    String code = newCode();
    registrationCodes.put(email, code);
    mail(email, code);
    return result(Collections.singletonList(map("status", "ok")));
  }

  /** The code typed is checked against the one mailed last to that email. */
  private Object register(Map<String, String> p) {
    String email = key(get(p, "email")), code = get(p, "user_code");
    if (code.isEmpty() || !code.equals(registrationCodes.get(email)) || users.containsKey(email)) return status("alert");
    registrationCodes.remove(email);
    users.put(email, map("name", get(p, "name").trim(), "email", get(p, "email").trim(), "mobile", get(p, "mobile"),
        "gender", get(p, "gender"), "password", get(p, "password")));
    return status("ok");
  }

  private Object resetCode(String email) {
    if (!users.containsKey(email)) return result(Collections.singletonList(map("status", "alert")));
    String code = newCode();
    resetCodes.put(email, code);
    mail(email, code);
    return result(Collections.singletonList(map("status", "ok")));
  }

  /**
   * Stands in for the mail to the user: the code is printed, and kept as the address's last mail
   * for Backend.mailed (in the JVM's properties, as the Robolectric sandboxes share the server).
   */
  private static void mail(String email, String code) {
    System.out.println("  mail to " + email + ": your code is " + code);
    System.setProperty(Backend.MAIL + email, code);
  }

  /** The code typed is checked against the one mailed last to that email; it stays good for the update. */
  private Object confirmReset(String email, String userCode) {
    return status(!userCode.isEmpty() && userCode.equals(resetCodes.get(email)) ? "ok" : "alert");
  }

  /** The update carries the mailed code, which it uses up. */
  private Object updatePassword(String email, String userCode, String password) {
    if (!users.containsKey(email) || userCode.isEmpty() || !userCode.equals(resetCodes.get(email))) return status("error");
    resetCodes.remove(email);
    users.get(email).put("password", password);
    return status("ok");
  }

  // ---- GK questions

  private List<String[]> category(String name) {
    List<String[]> list = questions.get(name);
    return list == null ? Collections.<String[]>emptyList() : list;
  }

  private Map<String, String> question(String category, int id) {
    List<String[]> list = category(category);
    if (id < 1 || id > list.size()) return null;
    String[] q = list.get(id - 1);
    return map("id", String.valueOf(id), "heading", q[0], "option1", q[1], "option2", q[2], "option3", q[3],
        "option4", q[4], "right answare", q[5], "details", q[6]);
  }

  private Object questionWithEnds(String category, int id) {
    Map<String, String> q = question(category, id);
    if (q == null) return result(Collections.emptyList());
    q.put("first id", "1");
    q.put("last id", String.valueOf(category(category).size()));
    return result(Collections.singletonList(q));
  }

  private static String table(Map<String, String> p) {
    String table = get(p, "table");
    return table.isEmpty() ? "current" : table;
  }

  /** The nearest existing id below (step -1, next.php) or above (step +1, previous.php); ids are 1..size. */
  private Object neighbour(String category, int id, int step) {
    int size = category(category).size();
    int found = step < 0 ? Math.min(id - 1, size) : Math.max(id + 1, 1);
    if (id < 0 || found < 1 || found > size) return result(Collections.emptyList());
    return result(Collections.singletonList(map("id", String.valueOf(found))));
  }

  // ---- exams and results

  private Object exam(String category) {
    List<String[]> pool = new ArrayList<>(category(category));
    Collections.shuffle(pool, random);
    List<Map<String, String>> rows = new ArrayList<>();
    for (String[] q : pool.subList(0, Math.min(50, pool.size()))) {
      rows.add(map("count", String.valueOf(rows.size() + 1), "heading", q[0], "op1", q[1], "op2", q[2],
          "op3", q[3], "op4", q[4], "ans", q[5]));
    }
    return result(rows);
  }

  private Object submitResult(Map<String, String> p) {
    String[] answers;
    try {
      answers = new Gson().fromJson(get(p, "data"), String[].class);
    } catch (RuntimeException e) {
      answers = null;
    }
    if (answers == null) answers = new String[0];
    int yes = 0, no = 0, not = 0;
    for (String a : answers) {
      if ("1".equals(a)) yes++;
      else if ("0".equals(a)) no++;
      else if ("NOT".equals(a)) not++;
    }
    int percentage = answers.length == 0 ? 0 : Math.round(yes * 100f / answers.length);
    String verdict = percentage >= 40 ? "Pass" : "Fail";
    String name = get(p, "name"), exam = get(p, "exam_name"), email = key(get(p, "email"));
    if (!email.isEmpty()) {
      results.computeIfAbsent(email, k -> new ArrayList<>()).add(map("name", name, "exam name", exam, "right", String.valueOf(yes),
          "wrong", String.valueOf(no), "date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
          "percentage", String.valueOf(percentage), "result", verdict));
    }
    return result(Collections.singletonList(map("name", name, "exam name", exam, "percentage",
        String.valueOf(percentage), "result", verdict, "yes", String.valueOf(yes), "no", String.valueOf(no),
        "not", String.valueOf(not), "data", get(p, "data"))));
  }

  private Object showResults(String email) {
    List<Map<String, String>> stored = new ArrayList<>();
    if (results.containsKey(email)) stored.addAll(results.get(email));
    Collections.reverse(stored);
    return result(stored);
  }

  // ---- posts (jobs, admit cards, results, PDFs, videos)

  private Object jobs(String type) {
    List<Map<String, String>> list = new ArrayList<>();
    for (Map<String, String> post : posts) {
      if (post.get("type").equals(type)) list.add(map("id", post.get("id"), "sid", post.get("sid"), "heading", post.get("heading")));
    }
    return result(list);
  }

  private Object jobInfo(String id) {
    for (Map<String, String> post : posts) {
      if (post.get("id").equals(id.trim())) return result(Collections.singletonList(post));
    }
    return result(Collections.emptyList());
  }

  /** The post of that type ("0": any) with the nearest sid above (next) or below (previous). */
  private Object adjacentJob(int sid, String type, boolean next) {
    Map<String, String> best = null;
    for (Map<String, String> post : posts) {
      if (sid < 0 || !(type.equals("0") || post.get("type").equals(type))) continue;
      int s = num(post.get("sid"));
      boolean beyond = next ? s > sid : s < sid;
      if (beyond && (best == null || (next ? s < num(best.get("sid")) : s > num(best.get("sid"))))) best = post;
    }
    if (best == null) return status("error");
    return result(Collections.singletonList(map("id", best.get("id"), "sid", best.get("sid"))));
  }

  // ---- helpers

  private String newCode() {
    return String.format(Locale.ROOT, "%04d", random.nextInt(10000));
  }

  private static String get(Map<String, String> p, String key) {
    String value = p.get(key);
    return value == null ? "" : value;
  }

  static String key(String email) {
    return email.trim().toLowerCase(Locale.ROOT);
  }

  private static int num(String s) {
    try {
      return Integer.parseInt(s.trim());
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  private static Map<String, String> map(String... keysAndValues) {
    Map<String, String> m = new LinkedHashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) m.put(keysAndValues[i], keysAndValues[i + 1]);
    return m;
  }

  private static Map<String, Object> status(String status) {
    Map<String, Object> m = new LinkedHashMap<>();
    m.put("status", status);
    return m;
  }

  private static Map<String, Object> result(List<?> items) {
    return Collections.<String, Object>singletonMap("result", items);
  }
}
