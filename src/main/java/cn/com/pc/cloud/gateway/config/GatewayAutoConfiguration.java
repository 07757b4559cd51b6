/*
 * Makes every component under the gateway package part of the application context through one
 * scanned configuration.
 */
package cn.com.pc.cloud.gateway.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan(basePackages = "cn.com.pc.cloud.gateway")
public class GatewayAutoConfiguration {
}
