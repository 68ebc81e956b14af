package com.dalrevex.gouliao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * Part of the backend stand-in (see BackendServer): stands in for the weather service behind the
 * barometer (气压表). It holds daily weather records per city code and day (the operator side,
 * {@link #record}, fills them as a weather provider would) and answers from them:
 * - API getCurrentMWeather {year, month, cityCode, groupID}: the month's days of the city;
 * - API getCurrentWeather {year, month, day, cityCode, groupID}: one day with its hourly list;
 * - API getCtHourWeather {cityCode, startTime, endTime (ms, local midnight of the chosen days),
 *   count, page}: the days in that range, oldest first, one page at a time;
 * - API weather/citycode {province, city, districts}: the code of a city ({@link #cityCode});
 * - appActions/findTotalBaromber {groupId} and findBaromber {groupId, dayTime "yyyy-M"}: the
 *   weather-type totals and a month's days per type of the city a group's barometer shows (the
 *   city of its last getCurrentMWeather / getCurrentWeather request).
 * Weather types: 0 晴 (1xx), 1 阴 (200), 2 雨 (3xx), 3 雪 (4xx), 4 雾 (7xx), 5 多云 (5xx), 6 风 (6xx),
 * 7 霜冻 (9xx), 8 霾 (8xx), 9 other. Answers: 0 success, 1 no record.
 */
public final class WeatherService {

    static final int NO_DATA = 1;

    private static final Map<BackendServer, WeatherService> BY_SERVER =
            Collections.synchronizedMap(new WeakHashMap<BackendServer, WeatherService>());

    /** One day's weather of a city. */
    static final class Day {
        final int year;
        final int month;
        final int day;
        final int condDay;
        final int tmpMin;
        final int tmpMax;
        final int windSc;
        final String windDes;
        final String pcpn;
        final String alert;

        Day(int year, int month, int day, int condDay, int tmpMin, int tmpMax, int windSc, String windDes, String pcpn, String alert) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.condDay = condDay;
            this.tmpMin = tmpMin;
            this.tmpMax = tmpMax;
            this.windSc = windSc;
            this.windDes = windDes;
            this.pcpn = pcpn;
            this.alert = alert;
        }

        long key() {
            return year * 10000L + month * 100L + day;
        }

        long midnight() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, day);
            return c.getTimeInMillis();
        }
    }

    /** cityCode -> city name. */
    private final Map<String, String> cities = new LinkedHashMap<>();
    /** cityCode -> days by yyyymmdd. */
    private final Map<String, TreeMap<Long, Day>> records = new LinkedHashMap<>();
    /** groupID -> the cityCode its barometer last asked for. */
    private final Map<String, String> groupCities = new LinkedHashMap<>();

    WeatherService(BackendServer server) {
        server.route(BackendServer.API + "getCurrentMWeather", this::month);
        server.route(BackendServer.API + "getCurrentWeather", this::day);
        server.route(BackendServer.API + "getCtHourWeather", this::range);
        server.route(BackendServer.REST + "weather/citycode", this::code);
        server.route(BackendServer.ACTIONS + "findTotalBaromber", this::totals);
        server.route(BackendServer.ACTIONS + "findBaromber", this::monthTypes);
        BY_SERVER.put(server, this);
    }

    /** The weather service of a server. */
    public static WeatherService of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    /** The stand-in's code of a city: the same names always give the same code. */
    public static String cityCode(String province, String city) {
        String name = (province == null ? "" : province.trim()) + "|" + (city == null ? "" : city.trim());
        return "CN" + String.format("%09d", (name.hashCode() & 0x7fffffff) % 1000000000);
    }

    // ---- operator side: the weather provider's data ----

    /** Records (or replaces) one day of a city. */
    public synchronized void record(String cityCode, String city, int year, int month, int day, int condDay,
                                    int tmpMin, int tmpMax, int windSc, String windDes, String pcpn, String alert) {
        cities.put(cityCode, city);
        Day d = new Day(year, month, day, condDay, tmpMin, tmpMax, windSc, windDes, pcpn, alert);
        TreeMap<Long, Day> days = records.get(cityCode);
        if (days == null) {
            days = new TreeMap<>();
            records.put(cityCode, days);
        }
        days.put(d.key(), d);
    }

    // ---- paths ----

    private synchronized Reply month(Exchange ex) {
        JsonObject in = ex.json();
        String cityCode = str(in, "cityCode");
        int year = integer(in, "year");
        int month = integer(in, "month");
        TreeMap<Long, Day> days = records.get(cityCode);
        if (days == null || year <= 0 || month <= 0) {
            return Reply.fail(NO_DATA, "暂无该城市天气数据");
        }
        remember(in, cityCode);
        JsonArray weather = new JsonArray();
        for (Day d : days.subMap(year * 10000L + month * 100L, year * 10000L + month * 100L + 99).values()) {
            JsonObject w = new JsonObject();
            w.addProperty("year", String.valueOf(d.year));
            w.addProperty("month", String.valueOf(d.month));
            w.addProperty("day", String.valueOf(d.day));
            w.addProperty("condShow", show(d.condDay));
            w.addProperty("tmpMin", String.valueOf(d.tmpMin));
            w.addProperty("tmpMax", String.valueOf(d.tmpMax));
            weather.add(w);
        }
        return Reply.ok("成功", result(cityCode, weather));
    }

    private synchronized Reply day(Exchange ex) {
        JsonObject in = ex.json();
        String cityCode = str(in, "cityCode");
        TreeMap<Long, Day> days = records.get(cityCode);
        Day d = days == null ? null
                : days.get(integer(in, "year") * 10000L + integer(in, "month") * 100L + integer(in, "day"));
        if (d == null) {
            return Reply.fail(NO_DATA, "暂无数据");
        }
        remember(in, cityCode);
        JsonObject w = new JsonObject();
        w.addProperty("year", String.valueOf(d.year));
        w.addProperty("month", String.valueOf(d.month));
        w.addProperty("day", String.valueOf(d.day));
        w.addProperty("postTime", String.valueOf(d.midnight()));
        w.addProperty("condDay", d.condDay);
        w.addProperty("condShow", show(d.condDay));
        w.addProperty("tmpMin", String.valueOf(d.tmpMin));
        w.addProperty("tmpMax", String.valueOf(d.tmpMax));
        w.addProperty("windSc", String.valueOf(d.windSc));
        w.addProperty("windDes", d.windDes);
        w.addProperty("pcpn", d.pcpn);
        w.addProperty("alert", d.alert);
        // hourly: the day's course between its minimum (at 5) and its maximum (at 14)
        JsonArray hourly = new JsonArray();
        for (int h = 0; h < 24; h++) {
            double shape = h <= 5 ? (5 - h) / 14.0 : h <= 14 ? (h - 5) / 9.0 : (24 - h + 5) / 19.0;
            JsonObject hour = new JsonObject();
            hour.addProperty("hour", String.valueOf(h));
            hour.addProperty("condShow", show(d.condDay));
            hour.addProperty("tmpNow", String.valueOf(Math.round(d.tmpMin + (d.tmpMax - d.tmpMin) * shape)));
            hour.addProperty("windSc", String.valueOf(d.windSc));
            hour.addProperty("windDes", d.windDes);
            hourly.add(hour);
        }
        w.add("hourlyWeather", hourly);
        JsonObject result = new JsonObject();
        result.add("cityInfo", city(cityCode));
        result.add("weather", w);
        return Reply.ok("成功", result);
    }

    private synchronized Reply range(Exchange ex) {
        JsonObject in = ex.json();
        String cityCode = str(in, "cityCode");
        TreeMap<Long, Day> days = records.get(cityCode);
        if (days == null) {
            return Reply.fail(NO_DATA, "暂无该城市天气数据");
        }
        long start = in.has("startTime") ? in.get("startTime").getAsLong() : 0;
        long end = in.has("endTime") ? in.get("endTime").getAsLong() : 0;
        int count = Math.max(1, integer(in, "count"));
        int page = Math.max(0, integer(in, "page"));
        List<Day> inRange = new ArrayList<>();
        for (Day d : days.values()) {
            if (d.midnight() >= start && d.midnight() <= end) {
                inRange.add(d);
            }
        }
        JsonArray weather = new JsonArray();
        for (int i = page * count; i < Math.min(inRange.size(), (page + 1) * count); i++) {
            Day d = inRange.get(i);
            JsonObject w = new JsonObject();
            w.addProperty("year", String.valueOf(d.year));
            w.addProperty("month", String.valueOf(d.month));
            w.addProperty("day", String.valueOf(d.day));
            w.addProperty("tmpMin", String.valueOf(d.tmpMin));
            w.addProperty("tmpMax", String.valueOf(d.tmpMax));
            w.addProperty("windSc", String.valueOf(d.windSc));
            w.addProperty("pcpn", d.pcpn);
            weather.add(w);
        }
        return Reply.ok("成功", result(cityCode, weather));
    }

    private Reply code(Exchange ex) {
        JsonObject in = ex.json();
        if (str(in, "city") == null || str(in, "city").trim().isEmpty()) {
            return Reply.fail(NO_DATA, "缺少城市");
        }
        JsonObject result = new JsonObject();
        result.addProperty("cityCode", cityCode(str(in, "province"), str(in, "city")));
        return Reply.ok("成功", result);
    }

    private synchronized Reply totals(Exchange ex) {
        int[] types = new int[10];
        int count = 0;
        for (Day d : daysOfGroup(ex.field("groupId"))) {
            types[type(d.condDay)]++;
            count++;
        }
        JsonObject baromber = new JsonObject();
        baromber.addProperty("count", String.valueOf(count));
        for (int i = 0; i < types.length; i++) {
            baromber.addProperty("type" + i, types[i]);
        }
        JsonObject result = new JsonObject();
        result.add("baromber", baromber);
        return Reply.ok("成功", result);
    }

    private synchronized Reply monthTypes(Exchange ex) {
        String dayTime = ex.field("dayTime");
        if (dayTime == null || !dayTime.matches("\\d{4}-\\d{1,2}")) {
            return Reply.fail(NO_DATA, "日期格式不正确");
        }
        int year = Integer.parseInt(dayTime.split("-")[0]);
        int month = Integer.parseInt(dayTime.split("-")[1]);
        Map<Integer, JsonArray> byType = new TreeMap<>();
        for (Day d : daysOfGroup(ex.field("groupId"))) {
            if (d.year == year && d.month == month) {
                JsonArray days = byType.get(type(d.condDay));
                if (days == null) {
                    days = new JsonArray();
                    byType.put(type(d.condDay), days);
                }
                JsonObject day = new JsonObject();
                day.addProperty("img", String.valueOf(d.day));
                days.add(day);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, JsonArray> e : byType.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("count", e.getValue().size());
            row.addProperty("weatherType", e.getKey());
            row.add("dayMap", e.getValue());
            list.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("baromberList", list);
        return Reply.ok("成功", result);
    }

    // ---- helpers ----

    private List<Day> daysOfGroup(String groupId) {
        String cityCode = groupId == null ? null : groupCities.get(groupId);
        TreeMap<Long, Day> days = cityCode == null ? null : records.get(cityCode);
        return days == null ? new ArrayList<Day>() : new ArrayList<>(days.values());
    }

    private void remember(JsonObject in, String cityCode) {
        String groupId = str(in, "groupID");
        if (groupId != null && !groupId.isEmpty()) {
            groupCities.put(groupId, cityCode);
        }
    }

    private JsonObject result(String cityCode, JsonArray weather) {
        JsonObject result = new JsonObject();
        result.add("cityInfo", city(cityCode));
        result.add("weather", weather);
        return result;
    }

    private JsonObject city(String cityCode) {
        JsonObject city = new JsonObject();
        city.addProperty("city", cities.get(cityCode));
        return city;
    }

    /** The icon code of a condition: its whole hundred (the codes the screens draw). */
    static int show(int condDay) {
        return condDay / 100 * 100;
    }

    static int type(int condDay) {
        switch (condDay / 100) {
            case 1: return 0;
            case 2: return condDay == 200 ? 1 : 9;
            case 3: return 2;
            case 4: return 3;
            case 5: return 5;
            case 6: return 6;
            case 7: return 4;
            case 8: return 8;
            case 9: return 7;
            default: return 9;
        }
    }

    private static String str(JsonObject in, String name) {
        return in.has(name) && !in.get(name).isJsonNull() ? in.get(name).getAsString() : null;
    }

    private static int integer(JsonObject in, String name) {
        try {
            return in.has(name) && !in.get(name).isJsonNull() ? Integer.parseInt(in.get(name).getAsString().trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
