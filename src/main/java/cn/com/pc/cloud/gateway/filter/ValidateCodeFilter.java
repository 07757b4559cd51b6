/*
 * Gateway filter factory that GatewayConfiguration creates with the shared gateway properties.
 * Each filter it returns forwards the exchange to the remaining chain without inspecting it.
 */
package cn.com.pc.cloud.gateway.filter;

import cn.com.pc.cloud.gateway.config.GatewayConfigProperties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.gateway.filter.GatewayFilter;
import org.springframework.cloud.gateway.filter.factory.AbstractGatewayFilterFactory;

public class ValidateCodeFilter extends AbstractGatewayFilterFactory {
	private static final Logger log = LoggerFactory.getLogger(ValidateCodeFilter.class);
	private final GatewayConfigProperties configProperties;

	public ValidateCodeFilter(GatewayConfigProperties configProperties) {
		this.configProperties = configProperties;
	}

	/**
	 * 直接放行所有请求
	 */
	@Override
	public GatewayFilter apply(Object config) {
		// Any config value yields the same pass-through filter, and its result completes only when
		// the downstream filters finish.
		return (exchange, chain) -> {
			return chain.filter(exchange);
		};
	}
}
