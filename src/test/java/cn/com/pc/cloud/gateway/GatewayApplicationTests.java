/*
 * Starts the gateway on a random port against a local echo server, then checks that admin and auth
 * paths reach it, that an unknown path gets a JSON 404, and that other exceptions become a JSON
 * 500.
 */
package cn.com.pc.cloud.gateway;

import java.net.InetSocketAddress;

import cn.com.pc.cloud.gateway.handler.GlobalExceptionHandler;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.http.server.reactive.MockServerHttpRequest;
import org.springframework.mock.web.server.MockServerWebExchange;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.reactive.server.WebTestClient;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class GatewayApplicationTests {

	@Autowired
	private WebTestClient client;

	@Autowired
	private GlobalExceptionHandler handler;

	@DynamicPropertySource
	static void backend(DynamicPropertyRegistry registry) throws Exception {
		// Port 0 lets the system choose a free port; the backend answers every path with status
		// 200 and the request path as its body.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = exchange.getRequestURI().getPath().getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// The echo server's address is registered as backend.uri before the application context
		// starts.
		registry.add("backend.uri", () -> "http://localhost:" + server.getAddress().getPort());
	}

	@ParameterizedTest
	@ValueSource(strings = { "/admin/x", "/auth/x" })
	void filterRoutesPassToBackend(String path) {
		// The body equals the requested path only if the gateway forwarded the path unchanged.
		client.get().uri(path).exchange().expectStatus().isOk().expectBody(String.class).isEqualTo(path);
	}

	@Test
	void unmatchedPathAnswersJson404() {
		client.get().uri("/none").exchange().expectStatus().isNotFound().expectBody().jsonPath("$.code").isEqualTo(404);
	}

	@Test
	void otherExceptionAnswersJson500() {
		MockServerWebExchange exchange = MockServerWebExchange.from(MockServerHttpRequest.get("/"));
		// The handler is called directly on a mock exchange; block waits until the JSON body is
		// written before the assertions read it.
		handler.handle(exchange, new IllegalStateException("boom")).block();
		assertThat(exchange.getResponse().getStatusCode().value()).isEqualTo(500);
		assertThat(exchange.getResponse().getBodyAsString().block()).contains("\"msg\":\"boom\"");
	}
}
