/*
 * Builds the gateway's two filter factories and its exception handler as beans. Both factories
 * receive the same GatewayConfigProperties instance, which @EnableConfigurationProperties binds
 * from the "gateway" prefix, and the handler receives the context's ObjectMapper.
 */
package cn.com.pc.cloud.gateway.config;

import cn.com.pc.cloud.gateway.filter.AuthFilter;
import cn.com.pc.cloud.gateway.filter.ValidateCodeFilter;
import cn.com.pc.cloud.gateway.handler.GlobalExceptionHandler;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 网关配置
 */
@Configuration(proxyBeanMethods = false)
@EnableConfigurationProperties(value = GatewayConfigProperties.class)
public class GatewayConfiguration {

	/**
	 * 网关鉴权过滤器
	 * @param configProperties 网关配置
	 * @return AuthFilter
	 */
	@Bean
	public AuthFilter authFilter(GatewayConfigProperties configProperties) {
		// Spring resolves the parameter from the bound properties bean, so the ignoreClients list
		// configured under "gateway" reaches the filter.
		return new AuthFilter(configProperties);
	}

	/**
	 * 验证码过滤器
	 * @param configProperties 网关配置
	 * @return ValidateCodeFilter
	 */
	@Bean
	public ValidateCodeFilter validateCodeFilter(GatewayConfigProperties configProperties) {
		return new ValidateCodeFilter(configProperties);
	}

	/**
	 * 全局异常处理
	 * @param objectMapper json 解析工具
	 * @return GlobalExceptionHandler
	 */
	@Bean
	public GlobalExceptionHandler globalExceptionHandler(ObjectMapper objectMapper) {
		// The ObjectMapper comes from the application context, so its configured serialization
		// settings apply to the handler's output.
		return new GlobalExceptionHandler(objectMapper);
	}


}
