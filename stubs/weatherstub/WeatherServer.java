package weatherstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the OpenWeatherMap current weather service, which can't be reached here. It answers
 * GET /data/2.5/weather?q=CITY&units=metric&APPID=KEY with the fields the app reads (name,
 * weather[0].main, main.temp) from a small data file of cities (city,condition,temperature in
 * degrees Celsius; see cities.csv beside this file). An unknown city gets the service's 404 answer
 * {"cod":"404","message":"city not found"}, which the app's FetchWeatherTask treats as a failed
 * fetch. Start it with: java stubs/weather/WeatherServer.java [port] [cities file], then run the app
 * with -Dweather.base.url=http://127.0.0.1:PORT.
 */
public final class WeatherServer {
    public final HttpServer server;
    /**
     * Lower-case city name -> {name, condition, temperature}.
     */
    public final Map<String, String[]> cities = new HashMap<>();

    public WeatherServer(int port, Path citiesFile) throws IOException {
        for (String line : Files.readAllLines(citiesFile, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] row = line.split(",");
            cities.put(row[0].trim().toLowerCase(Locale.ROOT), new String[]{row[0].trim(), row[1].trim(), row[2].trim()});
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/data/2.5/weather", this::answer);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The port the server listens on, useful when it was created with port 0.
     */
    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void answer(HttpExchange exchange) throws IOException {
        String city = "";
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("q=")) {
                    // "London,uk" names the country after the comma; only the city is looked up.
                    city = URLDecoder.decode(pair.substring(2), "UTF-8").split(",")[0].trim();
                }
            }
        }
        String[] row = cities.get(city.toLowerCase(Locale.ROOT));
        int status;
        String body;
        if (row == null) {
            status = 404;
            body = "{\"cod\":\"404\",\"message\":\"city not found\"}";
        } else {
            status = 200;
            body = "{\"weather\":[{\"main\":\"" + row[1] + "\"}],\"main\":{\"temp\":" + row[2]
                    + "},\"name\":\"" + row[0] + "\",\"cod\":200}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/weather/cities.csv");
        WeatherServer weatherServer = new WeatherServer(port, file);
        weatherServer.start();
        System.out.println("Stand-in weather server at " + weatherServer.getBaseUrl());
    }
}
