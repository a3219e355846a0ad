/*
 * Names the service client type for this API without adding any members.
 */
package app.api.client;

public interface ApiClient extends services.ServiceApi.Client {
}
