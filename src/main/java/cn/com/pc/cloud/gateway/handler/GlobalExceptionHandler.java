/*
 * Turns any exception raised while handling a request into a JSON body holding the HTTP status
 * code and the exception message, unless the response has already been committed.
 */
package cn.com.pc.cloud.gateway.handler;

import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;
import reactor.core.publisher.Mono;

import org.springframework.boot.web.reactive.error.ErrorWebExceptionHandler;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpStatus;
import org.springframework.http.HttpStatusCode;
import org.springframework.http.MediaType;
import org.springframework.http.server.reactive.ServerHttpResponse;
import org.springframework.web.server.ResponseStatusException;
import org.springframework.web.server.ServerWebExchange;

/**
 * 全局异常处理:以 json 返回异常的状态码与信息
 */
@Order(-2)
public class GlobalExceptionHandler implements ErrorWebExceptionHandler {
	private final ObjectMapper objectMapper;

	public GlobalExceptionHandler(ObjectMapper objectMapper) {
		this.objectMapper = objectMapper;
	}

	@Override
	public Mono<Void> handle(ServerWebExchange exchange, Throwable ex) {
		ServerHttpResponse response = exchange.getResponse();
		// Once the response is committed, its status and headers can no longer change, so the
		// error is passed on instead.
		if (response.isCommitted()) {
			return Mono.error(ex);
		}
		// A ResponseStatusException keeps its own status, such as 404 for an unmatched path;
		// anything else becomes 500.
		HttpStatusCode status = ex instanceof ResponseStatusException e ? e.getStatusCode()
				: HttpStatus.INTERNAL_SERVER_ERROR;
		response.setStatusCode(status);
		response.getHeaders().setContentType(MediaType.APPLICATION_JSON);
		// String.valueOf turns a null message into the text null, because Map.of rejects null
		// values; serialization runs only when the write subscribes.
		return response.writeWith(Mono.fromCallable(() -> response.bufferFactory()
				.wrap(objectMapper.writeValueAsBytes(Map.of("code", status.value(), "msg", String.valueOf(ex.getMessage()))))));
	}
}
