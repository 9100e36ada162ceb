// Stand-in for the app's backend: what the server stores (users, tokens, podcasts, episodes, upload
// sessions, files, distributions, listens) and what each route does with it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

final class Backend {
    static final long DAY = 86_400_000L;
    static final int EPISODE_PAGE_SIZE = 10;
    static final int CATALOGUE_PAGE_SIZE = 20;

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Request {
        String method;
        String base;
        List<String> path;
        Map<String, String> query;
        Headers headers;
        byte[] body;
        Map<String, Part> parts;
        User user;

        String at(int i) {
            return i < path.size() ? path.get(i) : null;
        }

        JsonObject json() {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!element.isJsonObject()) {
                throw new ApiError(400, "A JSON object is expected");
            }
            return element.getAsJsonObject();
        }

        int intParam(String name, int fallback) {
            try {
                return query.containsKey(name) ? Integer.parseInt(query.get(name)) : fallback;
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Bad number for " + name);
            }
        }
    }

    static final class Part {
        String name;
        String filename;
        byte[] bytes;
    }

    static final class Reply {
        int status;
        String contentType;
        byte[] body;

        static Reply json(int status, JsonElement json) {
            Reply reply = new Reply();
            reply.status = status;
            reply.contentType = "application/json; charset=utf-8";
            reply.body = PodcastServer.GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
            return reply;
        }

        static Reply empty() {
            Reply reply = new Reply();
            reply.status = 204;
            return reply;
        }
    }

    static final class User {
        long id;
        String name, email, passwordHash, source, createdOn, lastLogin;
        JsonObject ggl;
    }

    static final class Token {
        User user;
        long expires;
    }

    static final class Podcast {
        long id;
        User owner;
        int categoryId;
        String title, author, description, language, image;
        boolean explicit;
        int status;
    }

    static final class Episode {
        long id;
        Podcast podcast;
        String title, description, image, audio;
        long duration, publishedOn;
        int status;
    }

    static final class Session {
        String id;
        Podcast podcast;
        Episode episode;
        String uploadType, mimeType, name;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int received;
    }

    static final class StoredFile {
        String type;
        byte[] bytes;
    }

    static final class Listen {
        long time;
        Episode episode;
        String city, source;
    }

    final List<JsonObject> categories, languages, platforms, sounds = new ArrayList<>();
    final Map<String, User> usersByEmail = new HashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<Long, Podcast> podcasts = new LinkedHashMap<>();
    final Map<Long, Episode> episodes = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final Map<Long, Map<String, Long>> distributions = new HashMap<>();
    final List<Listen> listens = new ArrayList<>();
    long nextId = 1;

    /** Loads the catalogues of the data folder and makes the sound files and platform logos. */
    Backend(Path data) throws IOException {
        categories = list(data.resolve("categories.json"));
        languages = list(data.resolve("languages.json"));
        platforms = list(data.resolve("platforms.json"));
        for (JsonObject platform : platforms) {
            store("platform-" + platform.get("id").getAsString() + ".png", "image/png",
                    Media.logo(platform.get("color").getAsString(), platform.get("name").getAsString()));
        }
        for (JsonObject spec : list(data.resolve("sounds.json"))) {
            long id = nextId++;
            String slug = spec.get("name").getAsString().toLowerCase(Locale.ROOT).replace(' ', '-');
            byte[] wav = Media.tone(spec.get("hz").getAsDouble(), spec.get("seconds").getAsDouble());
            JsonObject sound = new JsonObject();
            sound.addProperty("id", "" + id);
            sound.addProperty("name", spec.get("name").getAsString());
            sound.addProperty("slug", slug);
            sound.addProperty("file", store("sound-" + id + "-" + slug + ".wav", "audio/wav", wav));
            sound.addProperty("duration", hms(Math.round(Media.wavSeconds(wav))));
            sound.addProperty("size", "" + wav.length);
            sound.addProperty("type", spec.get("type").getAsString());
            sound.addProperty("status", "1");
            sounds.add(sound);
        }
    }

    private static List<JsonObject> list(Path file) throws IOException {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(Files.readString(file)).getAsJsonArray()) {
            items.add(element.getAsJsonObject());
        }
        return items;
    }

    Reply route(Request r) {
        String first = r.at(0), method = r.method;
        if (method.equals("GET") && "files".equals(first)) {
            return file(r);
        }
        if (method.equals("GET") && "feeds".equals(first)) {
            return feed(r, podcast(r.at(1), null));
        }
        if ("users".equals(first) && method.equals("POST") && r.path.size() == 2 && !r.at(1).equals("logout")) {
            return ok(signIn(r, r.at(1)));
        }
        r.user = authorize(r);
        switch (method + " " + first + "/" + r.path.size()) {
            case "POST users/2":
                return ok(logout(r));
            case "DELETE users/4":
                return ok(deleteEpisode(r));
            case "GET users/3":
                return ok(distributedPlatforms(r));
            case "GET podcasts/1":
                return podcastList(r);
            case "POST podcasts/1":
                return ok(savePodcast(r, new Podcast()));
            case "GET podcasts/2":
                return ok(wrap("podcast", podcastJson(r, podcast(r.at(1), r.user))));
            case "PUT podcasts/2":
                return ok(savePodcast(r, podcast(r.at(1), r.user)));
            case "GET podcasts/3":
                return episodeList(r, podcast(r.at(1), r.user), expect(r, 2, "episodes"));
            case "POST podcasts/3":
                return ok(r.at(2).equals("distribute") ? distribute(r, podcast(r.at(1), r.user))
                        : saveEpisode(r, podcast(r.at(1), r.user), null, expect(r, 2, "episodes")));
            case "PUT podcasts/4":
                return ok(saveEpisode(r, podcast(r.at(1), r.user), episode(r.at(3), r.user), expect(r, 2, "episodes")));
            case "GET categories/1":
                return page(r, "categories", categories, CATALOGUE_PAGE_SIZE);
            case "GET languages/1":
                return page(r, "languages", languages, CATALOGUE_PAGE_SIZE);
            case "GET sounds/1":
                return soundList(r);
            case "GET platforms/1":
                return ok(wrap("platforms", platformList(r, null)));
            case "POST uploads/2":
                return ok(startSession(r));
            case "POST uploads/4":
                return ok(chunk(r));
            case "GET analytics/3":
            case "GET analytics/4":
                return analytics(r);
            default:
                throw new ApiError(404, "No such call: " + method + " " + String.join("/", r.path));
        }
    }

    // ---- users and tokens

    private JsonObject signIn(Request r, String kind) {
        JsonObject body = r.json();
        String email = text(body, "email"), now = Instant.now().toString();
        if (email == null || !email.contains("@")) {
            throw new ApiError(400, "Please enter a valid email");
        }
        User user = usersByEmail.get(email.toLowerCase(Locale.ROOT));
        if (kind.equals("signup")) {
            String password = text(body, "password");
            if (password == null || password.length() < 6) {
                throw new ApiError(400, "Password must have at least 6 characters");
            }
            if (user != null) {
                throw new ApiError(409, "An account with this email already exists");
            }
            user = newUser(email, text(body, "name"), "email", now);
            user.passwordHash = hash(email, password);
        } else if (kind.equals("login")) {
            if (user == null || user.passwordHash == null
                    || !user.passwordHash.equals(hash(email, text(body, "password")))) {
                throw new ApiError(401, "Wrong email or password");
            }
        } else if (kind.equals("google")) {
            if (text(body, "id") == null) {
                throw new ApiError(400, "Google account id missing");
            }
            if (user == null) {
                user = newUser(email, text(body, "name"), "google", now);
            }
            user.ggl = body.deepCopy();
            user.ggl.remove("id_token");
        } else {
            throw new ApiError(404, "No such call: users/" + kind);
        }
        user.lastLogin = now;
        Token token = new Token();
        token.user = user;
        token.expires = System.currentTimeMillis() + 30 * DAY;
        String value = UUID.randomUUID().toString().replace("-", "");
        tokens.put(value, token);
        JsonObject json = userJson(user);
        json.addProperty("api_token", value);
        json.addProperty("api_token_expiry", Instant.ofEpochMilli(token.expires).toString());
        return wrap("user", json);
    }

    private User newUser(String email, String name, String source, String now) {
        User user = new User();
        user.id = nextId++;
        user.email = email;
        user.name = name;
        user.source = source;
        user.createdOn = now;
        usersByEmail.put(email.toLowerCase(Locale.ROOT), user);
        return user;
    }

    private JsonObject userJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("name", user.name);
        json.addProperty("email", user.email);
        json.addProperty("source", user.source);
        json.add("ggl_user", user.ggl);
        json.addProperty("last_login", user.lastLogin);
        json.addProperty("podcast_limit", 5);
        json.addProperty("created_on", user.createdOn);
        json.addProperty("updated_on", user.lastLogin);
        return json;
    }

    private static String hash(String email, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                    (email.toLowerCase(Locale.ROOT) + ":" + password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String token(Request r) {
        String header = r.headers.getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
    }

    private User authorize(Request r) {
        Token token = tokens.get(token(r));
        if (token == null || token.expires < System.currentTimeMillis()) {
            throw new ApiError(401, "Your session has ended, please log in again");
        }
        return token.user;
    }

    private JsonObject logout(Request r) {
        if (!"logout".equals(r.at(1))) {
            throw new ApiError(404, "No such call: users/" + r.at(1));
        }
        String email = text(r.json(), "email");
        if (email != null && !email.equalsIgnoreCase(r.user.email)) {
            throw new ApiError(403, "This session belongs to another account");
        }
        tokens.remove(token(r));
        return message("Logged out");
    }

    /** The user id in a path must be the caller's own. */
    private void sameUser(Request r, String userId) {
        if (!("" + r.user.id).equals(userId)) {
            throw new ApiError(403, "Not your account");
        }
    }

    // ---- podcasts

    private Podcast podcast(String id, User owner) {
        Podcast podcast = podcasts.get(number(id));
        if (podcast == null || owner != null && podcast.owner != owner) {
            throw new ApiError(404, "Podcast not found");
        }
        return podcast;
    }

    private Reply podcastList(Request r) {
        JsonArray list = new JsonArray();
        for (Podcast podcast : podcasts.values()) {
            if (podcast.owner == r.user) {
                list.add(podcastJson(r, podcast));
            }
        }
        JsonObject json = wrap("podcasts", list);
        json.addProperty("page", 1);
        json.addProperty("pageSize", list.size());
        json.addProperty("noOfPages", 1);
        json.addProperty("total", list.size());
        return ok(json);
    }

    private JsonObject savePodcast(Request r, Podcast podcast) {
        JsonObject body = r.json();
        boolean created = podcast.owner == null;
        if (created && podcasts.values().stream().filter(p -> p.owner == r.user).count() >= 5) {
            throw new ApiError(403, "You have reached your podcast limit");
        }
        String title = text(body, "title"), author = text(body, "author"), description = text(body, "description");
        if (title == null || title.trim().length() < 3) {
            throw new ApiError(400, "The title needs at least 3 characters");
        }
        if (author == null || author.trim().length() < 2) {
            throw new ApiError(400, "The author needs at least 2 characters");
        }
        if (description == null || description.trim().length() < 10) {
            throw new ApiError(400, "The description needs at least 10 characters");
        }
        int categoryId = body.has("category_id") ? body.get("category_id").getAsInt() : 1;
        find(categories, c -> c.get("id").getAsInt() == categoryId, "Unknown category");
        String language = body.has("language") ? body.get("language").getAsString() : "en";
        find(languages, l -> l.get("shortCode").getAsString().equals(language), "Unknown language");
        if (created) {
            podcast.id = nextId++;
            podcast.owner = r.user;
            podcast.status = 0;
            podcasts.put(podcast.id, podcast);
        }
        podcast.title = title.trim();
        podcast.author = author.trim();
        podcast.description = description.trim();
        podcast.categoryId = categoryId;
        podcast.language = language;
        podcast.explicit = body.has("isExplicit") && body.get("isExplicit").getAsBoolean();
        String image = imageOf(body, "podcast-" + podcast.id);
        if (image != null) {
            podcast.image = image;
        } else if (text(body, "image_url") != null && text(body, "image_url").startsWith("http")) {
            podcast.image = text(body, "image_url");
        }
        JsonObject json = wrap("podcast", podcastJson(r, podcast));
        json.addProperty("message", created ? "Podcast created" : "Podcast updated");
        return json;
    }

    private JsonObject podcastJson(Request r, Podcast podcast) {
        List<Episode> own = episodesOf(podcast);
        JsonObject json = new JsonObject();
        json.addProperty("id", podcast.id);
        json.addProperty("podcastId", podcast.id);
        json.addProperty("categoryId", podcast.categoryId);
        json.addProperty("title", podcast.title);
        json.addProperty("author", podcast.author);
        json.addProperty("description", podcast.description);
        json.addProperty("rss", r.base + "feeds/" + podcast.id);
        json.addProperty("url", r.base + "feeds/" + podcast.id);
        json.addProperty("episodes", own.size());
        json.addProperty("listen", listens.stream().filter(l -> l.episode.podcast == podcast).count());
        json.addProperty("subscriber", distributions.getOrDefault(podcast.id, Map.of()).size());
        json.addProperty("status", podcast.status);
        json.addProperty("canPublish", own.stream().anyMatch(e -> e.status == 1));
        json.addProperty("episodesInProcess", own.stream().anyMatch(e -> e.status == 2));
        json.addProperty("image", link(r, podcast.image));
        json.add("category", find(categories, c -> c.get("id").getAsInt() == podcast.categoryId, "Unknown category"));
        json.add("language", find(languages, l -> l.get("shortCode").getAsString().equals(podcast.language), "Unknown language"));
        json.addProperty("isExplicit", podcast.explicit);
        json.addProperty("typeLabel", "Podcast");
        JsonArray genres = new JsonArray();
        genres.add(json.getAsJsonObject("category").get("name"));
        json.add("genres", genres);
        return json;
    }

    /** An RSS feed of the podcast's playable episodes, for the links the app shares. */
    private Reply feed(Request r, Podcast podcast) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>")
                .append("<title>").append(xml(podcast.title)).append("</title><description>")
                .append(xml(podcast.description)).append("</description>");
        for (Episode episode : episodesOf(podcast)) {
            if (episode.audio != null) {
                xml.append("<item><title>").append(xml(episode.title)).append("</title><enclosure url=\"")
                        .append(xml(r.base + "files/" + episode.audio)).append("\" type=\"")
                        .append(files.get(episode.audio).type).append("\"/></item>");
            }
        }
        Reply reply = new Reply();
        reply.status = 200;
        reply.contentType = "application/rss+xml; charset=utf-8";
        reply.body = xml.append("</channel></rss>\n").toString().getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    private static String xml(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    // ---- episodes

    private Episode episode(String id, User owner) {
        Episode episode = episodes.get(number(id));
        if (episode == null || episode.podcast.owner != owner) {
            throw new ApiError(404, "Episode not found");
        }
        return episode;
    }

    private List<Episode> episodesOf(Podcast podcast) {
        List<Episode> list = new ArrayList<>();
        for (Episode episode : episodes.values()) {
            if (episode.podcast == podcast) {
                list.add(0, episode);
            }
        }
        return list;
    }

    private Reply episodeList(Request r, Podcast podcast, boolean checked) {
        List<Episode> all = episodesOf(podcast);
        JsonArray items = new JsonArray();
        all.forEach(e -> items.add(episodeJson(r, e)));
        return page(r, "episodes", items, EPISODE_PAGE_SIZE);
    }

    private JsonObject saveEpisode(Request r, Podcast podcast, Episode episode, boolean checked) {
        JsonObject body = r.json();
        String title = text(body, "title");
        if (title == null || title.trim().length() < 3) {
            throw new ApiError(400, "The title needs at least 3 characters");
        }
        if (episode == null) {
            episode = new Episode();
            episode.id = nextId++;
            episode.podcast = podcast;
            episodes.put(episode.id, episode);
        } else if (episode.podcast != podcast) {
            throw new ApiError(404, "Episode not found in this podcast");
        }
        episode.title = title.trim();
        episode.description = text(body, "description");
        String image = imageOf(body, "episode-" + episode.id);
        if (image != null) {
            episode.image = image;
        }
        return wrap("episode", episodeJson(r, episode));
    }

    private JsonObject episodeJson(Request r, Episode episode) {
        JsonObject json = new JsonObject();
        json.addProperty("id", episode.id);
        json.addProperty("episodeId", episode.id);
        json.addProperty("podcastId", episode.podcast.id);
        json.add("podcast", podcastJson(r, episode.podcast));
        json.add("category", json.getAsJsonObject("podcast").get("category"));
        json.addProperty("podcastUrl", r.base + "feeds/" + episode.podcast.id);
        json.addProperty("title", episode.title);
        json.addProperty("description", episode.description);
        json.addProperty("image", link(r, episode.image != null ? episode.image : episode.podcast.image));
        json.addProperty("author", episode.podcast.author);
        if (episode.audio != null) {
            JsonObject play = new JsonObject();
            play.addProperty("url", r.base + "files/" + episode.audio);
            play.addProperty("durationInSec", episode.duration);
            json.add("play", play);
            json.addProperty("episodeUrl", r.base + "files/" + episode.audio);
            json.addProperty("publishedOn", episode.publishedOn);
            json.addProperty("publishTime", DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)
                    .format(Instant.ofEpochMilli(episode.publishedOn).atZone(ZoneOffset.UTC)));
        }
        json.addProperty("isNew", episode.publishedOn > System.currentTimeMillis() - 7 * DAY);
        json.addProperty("isDownloaded", false);
        json.addProperty("isPlayed", false);
        json.addProperty("isLoved", false);
        json.addProperty("listen", listens.stream().filter(l -> l.episode == episode).count());
        json.addProperty("status", episode.status);
        return json;
    }

    private JsonObject deleteEpisode(Request r) {
        sameUser(r, r.at(1));
        expect(r, 2, "episodes");
        Episode episode = episode(r.at(3), r.user);
        episodes.remove(episode.id);
        listens.removeIf(l -> l.episode == episode);
        return message("Episode deleted");
    }

    // ---- catalogues and distribution

    private Reply soundList(Request r) {
        String type = r.query.get("type");
        JsonArray items = new JsonArray();
        for (JsonObject sound : sounds) {
            if (type == null || type.equals(sound.get("type").getAsString())) {
                JsonObject json = sound.deepCopy();
                json.addProperty("url", r.base + "files/" + json.remove("file").getAsString());
                items.add(json);
            }
        }
        return page(r, "sounds", items, r.intParam("pageSize", 6));
    }

    private JsonArray platformList(Request r, Map<String, Long> distributed) {
        JsonArray list = new JsonArray();
        for (JsonObject platform : platforms) {
            String id = platform.get("id").getAsString();
            Long podcastId = distributed == null ? null : distributed.get(id);
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("name", platform.get("name").getAsString());
            json.addProperty("image", r.base + "files/platform-" + id + ".png");
            json.addProperty("isDistributed", podcastId != null);
            if (podcastId != null) {
                json.addProperty("uri", platform.get("uri").getAsString().replace("{podcastId}", "" + podcastId));
            }
            list.add(json);
        }
        return list;
    }

    private JsonObject distribute(Request r, Podcast podcast) {
        JsonElement chosen = r.json().get("distribute");
        if (chosen == null || !chosen.isJsonArray() || chosen.getAsJsonArray().size() == 0) {
            throw new ApiError(400, "Choose at least one platform");
        }
        if (episodesOf(podcast).stream().noneMatch(e -> e.status == 1)) {
            throw new ApiError(400, "Publish an episode with audio first");
        }
        Map<String, Long> done = distributions.computeIfAbsent(podcast.id, k -> new LinkedHashMap<>());
        for (JsonElement id : chosen.getAsJsonArray()) {
            find(platforms, p -> p.get("id").getAsString().equals(id.getAsString()), "Unknown platform " + id.getAsString());
            done.putIfAbsent(id.getAsString(), System.currentTimeMillis());
        }
        podcast.status = 1;
        return message("Podcast sent to " + done.size() + " platform(s)");
    }

    /** Every platform, marked and linked where one of the user's podcasts went (the latest wins). */
    private JsonObject distributedPlatforms(Request r) {
        sameUser(r, r.at(1));
        expect(r, 2, "distributions");
        Map<String, Long> latest = new HashMap<>();
        for (Podcast podcast : podcasts.values()) {
            if (podcast.owner == r.user) {
                distributions.getOrDefault(podcast.id, Map.of()).keySet().forEach(id -> latest.put(id, podcast.id));
            }
        }
        return wrap("platforms", platformList(r, latest));
    }

    // ---- uploads and files

    private JsonObject startSession(Request r) {
        expect(r, 1, "sessions");
        JsonObject body = r.json();
        Session session = new Session();
        session.podcast = podcast(text(body, "podcastId"), r.user);
        session.episode = body.has("episodeId") ? episode(text(body, "episodeId"), r.user) : null;
        if (session.episode != null && session.episode.podcast != session.podcast) {
            throw new ApiError(400, "The episode is not in this podcast");
        }
        session.uploadType = text(body, "uploadType");
        session.mimeType = text(body, "mimeType");
        if (!"image".equals(session.uploadType) && !"audio".equals(session.uploadType)) {
            throw new ApiError(400, "uploadType must be image or audio");
        }
        if ("audio".equals(session.uploadType) && session.episode == null) {
            throw new ApiError(400, "Audio needs an episode");
        }
        session.id = UUID.randomUUID().toString();
        sessions.put(session.id, session);
        JsonObject json = new JsonObject();
        json.addProperty("sessionId", session.id);
        json.addProperty("podcastId", "" + session.podcast.id);
        if (session.episode != null) {
            json.addProperty("episodeId", session.episode.id);
        }
        json.addProperty("uploadType", session.uploadType);
        json.addProperty("mimeType", session.mimeType);
        json.addProperty("status", "created");
        json.addProperty("progress", 0);
        return wrap("session", json);
    }

    /** Takes chunk n of total in order; the last one joins them and attaches the file. */
    private JsonObject chunk(Request r) {
        Session session = sessions.get(r.at(2));
        if (session == null || !"chunks".equals(r.at(3)) || session.podcast.owner != r.user) {
            throw new ApiError(404, "Upload session not found");
        }
        int chunk = r.intParam("chunk", -1), total = r.intParam("totalChunks", -1);
        Part file = r.parts == null ? null : r.parts.get("file");
        if (file == null) {
            throw new ApiError(400, "The file part is missing");
        }
        if (total < 1 || chunk != session.received || chunk >= total) {
            throw new ApiError(400, "Expected chunk " + session.received + ", got " + chunk + " of " + total);
        }
        session.data.write(file.bytes, 0, file.bytes.length);
        session.received++;
        session.name = file.filename;
        boolean complete = session.received == total;
        if (complete) {
            attach(session);
            sessions.remove(session.id);
        }
        JsonObject info = new JsonObject();
        info.addProperty("uploadComplete", complete);
        info.addProperty("name", file.filename);
        info.addProperty("chunk", chunk);
        info.addProperty("size", file.bytes.length);
        JsonObject json = new JsonObject();
        json.addProperty("OK", 1);
        json.addProperty("uploadComplete", complete);
        json.addProperty("status", complete ? "complete" : "uploading");
        json.addProperty("progress", session.received * 100 / total);
        json.add("info", info);
        return json;
    }

    private void attach(Session session) {
        byte[] bytes = session.data.toByteArray();
        String name = (session.episode != null ? "episode-" + session.episode.id : "podcast-" + session.podcast.id)
                + "-" + session.uploadType + "-" + UUID.randomUUID().toString().substring(0, 8) + "-" + session.name;
        String stored = store(name, session.mimeType, bytes);
        if ("audio".equals(session.uploadType)) {
            session.episode.audio = stored;
            session.episode.duration = Math.round(Media.seconds(bytes));
            session.episode.status = 1;
            session.episode.publishedOn = System.currentTimeMillis();
        } else if (session.episode != null) {
            session.episode.image = "files/" + stored;
        } else {
            session.podcast.image = "files/" + stored;
        }
    }

    private String store(String name, String type, byte[] bytes) {
        StoredFile file = new StoredFile();
        file.type = type != null ? type : "application/octet-stream";
        file.bytes = bytes;
        String key = name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, file);
        return key;
    }

    /** Decodes a base64_image into a stored file and returns its relative link. */
    private String imageOf(JsonObject body, String prefix) {
        String base64 = text(body, "base64_image");
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            return "files/" + store(prefix + "-" + UUID.randomUUID().toString().substring(0, 8) + ".jpg",
                    "image/jpeg", Base64.getMimeDecoder().decode(base64));
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, "The image is not valid base64");
        }
    }

    private static String link(Request r, String image) {
        return image == null || image.startsWith("http") ? image : r.base + image;
    }

    /**
     * Serves a stored file; a GET of an episode's audio counts as one listen, heard now or at the
     * instant the player gives ("time" or X-Listen-Time, ISO-8601).
     */
    private Reply file(Request r) {
        String name = r.at(1);
        StoredFile file = files.get(name);
        if (file == null) {
            throw new ApiError(404, "File not found");
        }
        for (Episode episode : episodes.values()) {
            if (name.equals(episode.audio)) {
                Listen listen = new Listen();
                String at = firstOf(r.query.get("time"), r.headers.getFirst("X-Listen-Time"));
                listen.time = at == null ? System.currentTimeMillis() : instant(at);
                listen.episode = episode;
                listen.city = firstOf(r.query.get("city"), r.headers.getFirst("X-City"), "Unknown");
                listen.source = firstOf(r.query.get("source"), r.headers.getFirst("X-Source"), "direct");
                listens.add(listen);
            }
        }
        Reply reply = new Reply();
        reply.status = 200;
        reply.contentType = file.type;
        reply.body = file.bytes;
        return reply;
    }

    // ---- analytics

    /**
     * Counts the listens of the user's episodes over the last "days" days: all of them, or for
     * the (Spotify) trend block only those that came through Spotify (source "spotify").
     */
    private Reply analytics(Request r) {
        sameUser(r, r.at(1));
        boolean trend = "trend".equals(r.at(2));
        String kind = trend ? r.at(3) : r.at(2);
        int days = r.intParam("days", 7);
        long since = LocalDate.now(ZoneOffset.UTC).minusDays(days - 1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        List<Listen> counted = new ArrayList<>();
        for (Listen listen : listens) {
            if (listen.episode.podcast.owner == r.user && listen.time >= since
                    && (!trend || "spotify".equals(listen.source))) {
                counted.add(listen);
            }
        }
        if (counted.isEmpty()) {
            return Reply.empty();
        }
        JsonArray rows = new JsonArray();
        switch (kind == null ? "" : kind) {
            case "total":
                JsonObject total = new JsonObject();
                total.addProperty("total", counted.size());
                return ok(wrap("analytics", total));
            case "daily":
                for (int d = 0; d < days; d++) {
                    long start = since + d * DAY;
                    ZonedDateTime day = Instant.ofEpochMilli(start).atZone(ZoneOffset.UTC);
                    JsonObject row = new JsonObject();
                    row.addProperty("timestamp", start);
                    row.addProperty("ISO-8601", DateTimeFormatter.ISO_LOCAL_DATE.format(day));
                    row.addProperty("date", DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH).format(day));
                    row.addProperty("listens", counted.stream().filter(l -> l.time >= start && l.time < start + DAY).count());
                    rows.add(row);
                }
                break;
            case "hourly":
                for (int h = 0; h < 24; h++) {
                    int hour = h;
                    JsonObject row = new JsonObject();
                    row.addProperty("hour", "" + h);
                    row.addProperty("listens", counted.stream()
                            .filter(l -> Instant.ofEpochMilli(l.time).atZone(ZoneOffset.UTC).getHour() == hour).count());
                    rows.add(row);
                }
                break;
            case "episodes":
                Map<Episode, Long> perEpisode = new LinkedHashMap<>();
                counted.forEach(l -> perEpisode.merge(l.episode, 1L, Long::sum));
                perEpisode.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("episodeId", e.getKey().id);
                    row.addProperty("episodeTitle", e.getKey().title);
                    row.addProperty("listens", e.getValue());
                    rows.add(row);
                });
                break;
            case "geo":
                Map<String, List<Listen>> perCity = new TreeMap<>();
                counted.forEach(l -> perCity.computeIfAbsent(l.city, k -> new ArrayList<>()).add(l));
                perCity.forEach((city, list) -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("city", city);
                    row.addProperty("listens", list.size());
                    // how many of the user's episodes were heard there
                    row.addProperty("centroid_count", list.stream().map(l -> l.episode).distinct().count());
                    rows.add(row);
                });
                break;
            default:
                throw new ApiError(404, "No such analytics: " + kind);
        }
        return ok(wrap("analytics", rows));
    }

    // ---- helpers

    /** One page (from 1) of items under key, with page, pageSize, noOfPages and total; 204 when empty. */
    private static Reply page(Request r, String key, Iterable<? extends JsonElement> items, int pageSize) {
        List<JsonElement> all = new ArrayList<>();
        items.forEach(all::add);
        if (all.isEmpty()) {
            return Reply.empty();
        }
        int page = r.intParam("page", 1), size = Math.max(1, pageSize);
        int pages = (all.size() + size - 1) / size;
        if (page < 1 || page > pages) {
            throw new ApiError(404, "No page " + page + " (there are " + pages + ")");
        }
        JsonArray slice = new JsonArray();
        all.subList((page - 1) * size, Math.min(all.size(), page * size)).forEach(slice::add);
        JsonObject json = wrap(key, slice);
        json.addProperty("page", page);
        json.addProperty("pageSize", size);
        json.addProperty("noOfPages", pages);
        json.addProperty("total", all.size());
        return ok(json);
    }

    /** Checks a fixed word of the path (true, or a 404). */
    private static boolean expect(Request r, int index, String word) {
        if (!word.equals(r.at(index))) {
            throw new ApiError(404, "No such call: " + String.join("/", r.path));
        }
        return true;
    }

    private static JsonObject find(List<JsonObject> list, Predicate<JsonObject> test, String missing) {
        return list.stream().filter(test).findFirst().orElseThrow(() -> new ApiError(400, missing));
    }

    private static Reply ok(JsonObject json) {
        json.addProperty("code", 200);
        json.addProperty("is_success", true);
        return Reply.json(200, json);
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject json = new JsonObject();
        json.add(key, value);
        return json;
    }

    private static JsonObject message(String text) {
        JsonObject json = new JsonObject();
        json.addProperty("message", text);
        return json;
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static long number(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException | NullPointerException e) {
            throw new ApiError(404, "Bad id: " + id);
        }
    }

    private static long instant(String text) {
        try {
            return Instant.parse(text).toEpochMilli();
        } catch (java.time.format.DateTimeParseException e) {
            throw new ApiError(400, "Bad time: " + text);
        }
    }

    private static String firstOf(String... values) {
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    private static String hms(long seconds) {
        return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
