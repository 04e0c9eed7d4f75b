-- Stand-in for the platform's company directory: companies and their tenants.
CREATE TABLE common_company (
    id        VARCHAR(64) PRIMARY KEY,
    tenant_id VARCHAR(64)
);

INSERT INTO common_company (id, tenant_id) VALUES ('c1', 't1');
INSERT INTO common_company (id, tenant_id) VALUES ('c2', 't2');
INSERT INTO common_company (id, tenant_id) VALUES ('c3', 't1');
