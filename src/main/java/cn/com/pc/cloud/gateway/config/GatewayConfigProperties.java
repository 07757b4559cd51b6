package cn.com.pc.cloud.gateway.config;

import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.cloud.context.config.annotation.RefreshScope;

/**
 * 网关配置
 */
@Data
@RefreshScope
@ConfigurationProperties("gateway")
public class GatewayConfigProperties {
	/**
	 * 网关转发时忽略的clientId
	 */
	private List<String> ignoreClients;
}
