/*
 * Stand-in for the app's servers, on this machine at the port that Cons names:
 * - the loyalty server's check-in endpoint (/api/checkin): real punch counting in memory, per mobile
 *   number and loyalty program, for the programs listed in the app's data file;
 * - the image host (/images/, /upload/images/): the placeholder images in stubs/images;
 * - the card gateway's hosted-payment setup (/gateway/setup): a billing service, not rebuilt; a plain
 *   stand-in that gives a new hash to a request holding credentials and an amount, and refuses others.
 */
package com.pridetor.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    private final Map<String, Integer> punches = new HashMap<>();
    private final Set<String> programs = new HashSet<>();

    public static HttpServer start(String baseUrl) throws IOException {
        StandInServer stub = new StandInServer();
        try (FileReader reader = new FileReader("src/main/assets/data.json")) {
            for (JsonElement business : JsonParser.parseReader(reader).getAsJsonArray()) {
                for (JsonElement loyalty : business.getAsJsonObject().getAsJsonArray("loyalty")) {
                    stub.programs.add(loyalty.getAsJsonObject().get("loyality_id").getAsString());
                }
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", URI.create(baseUrl).getPort()), 0);
        server.createContext("/api/checkin", stub::checkIn);
        HttpHandler images = stub::image;
        server.createContext("/images/", images);
        server.createContext("/upload/images/", images);
        server.createContext("/gateway/setup", stub::setup);
        server.start();
        return server;
    }

    private synchronized void checkIn(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        for (String name : new String[]{"user_name", "api_id", "mobile", "loyaltyProgramId", "numOfPunches"}) {
            if (query.getOrDefault(name, "").isEmpty()) {
                reply(exchange, 400, "Missing " + name);
                return;
            }
        }
        String program = query.get("loyaltyProgramId");
        if (!programs.contains(program)) {
            reply(exchange, 404, "Unknown loyalty program " + program);
            return;
        }
        int count;
        try {
            count = punches.merge(query.get("mobile") + "/" + program, Integer.parseInt(query.get("numOfPunches")), Integer::sum);
        } catch (NumberFormatException e) {
            reply(exchange, 400, "Bad numOfPunches");
            return;
        }
        reply(exchange, 200, "Checked in, punches: " + count);
    }

    private void image(HttpExchange exchange) throws IOException {
        Path file = Paths.get("stubs/images", Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (!Files.isRegularFile(file)) {
            reply(exchange, 404, "Not found");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        send(exchange, 200, Files.readAllBytes(file));
    }

    private void setup(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String merchant = field(body, "MerchantID"), password = field(body, "Password"), amount = field(body, "Amount");
        boolean paid;
        try {
            paid = !merchant.isEmpty() && !password.isEmpty() && Double.parseDouble(amount) > 0;
        } catch (NumberFormatException e) {
            paid = false;
        }
        if (paid) {
            reply(exchange, 200, "<HostedPaymentSetupResult>" + UUID.randomUUID().toString().replace("-", "")
                    + "</HostedPaymentSetupResult>");
        } else {
            reply(exchange, 400, "<Error>Setup refused</Error>");
        }
    }

    private static String field(String xml, String name) {
        Matcher matcher = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        return matcher.find() ? matcher.group(1) : "";
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
